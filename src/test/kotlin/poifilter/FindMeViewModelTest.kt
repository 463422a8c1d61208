/*
 * Feeds FilterEvents to FindMeViewModel and checks its observable state. The category tree is food
 * > cafe > espresso and service > toilet. The model gets the categories food, cafe, espresso and
 * toilet, and the tabs food and service. Selecting a tab sets the selected id, the sheet title and
 * the chips. Toggling a chip edits the filter set kept for the selected tab.
 */
package poifilter

import android.app.Application
import app.compose.ChipData
import app.geo.json.GeoPoiCategoryJson
import app.geo.json.LocalizedText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FindMeViewModelTest {
    /**
     * The id doubles as both localised texts, so titles and chip labels equal the id.
     */
    private fun category(id: String, parent: GeoPoiCategoryJson? = null) =
        GeoPoiCategoryJson(id, LocalizedText(id, id), LocalizedText(id, id), parent)

    private val food = category("food")
    private val service = category("service")
    private val cafe = category("cafe", food)
    private val espresso = category("espresso", cafe)
    private val toilet = category("toilet", service)

    private fun viewModel() = FindMeViewModel(listOf(food, cafe, espresso, toilet), listOf(food, service))

    @Test
    fun aTabShowsTheCategoriesBelowItAndChipsToggleTheFilter() {
        val model = viewModel()
        model.onEvent(FilterEvent.CategorySelected("food"))
        assertEquals("food", model.selectedCategoryId.value)
        assertEquals("food", model.sheetTitle)
        // The chips show every category below food, including the grandchild espresso. None of
        // them is toggled yet.
        assertEquals(listOf(ChipData("cafe", "cafe", false), ChipData("espresso", "espresso", false)), model.chips)

        model.onEvent(FilterEvent.CategoryToggled("espresso"))
        // The toggle is filed under the selected tab, food.
        assertEquals(mapOf("food" to setOf("espresso")), model.categoryFilters.value)
        assertEquals(listOf(ChipData("cafe", "cafe", false), ChipData("espresso", "espresso", true)), model.chips)

        model.onEvent(FilterEvent.CategoryToggled("espresso"))
        // A second toggle removes espresso but keeps food's entry as an empty set.
        assertEquals(mapOf("food" to emptySet<String>()), model.categoryFilters.value)
    }

    @Test
    fun clearAllDropsOnlyTheSelectedTabsFilterAndAllShowsEverything() {
        val model = viewModel()
        model.onEvent(FilterEvent.CategorySelected("service"))
        model.onEvent(FilterEvent.CategoryToggled("toilet"))
        model.onEvent(FilterEvent.CategorySelected("food"))
        model.onEvent(FilterEvent.CategoryToggled("cafe"))
        // With food selected, ClearAll removes food's entry completely. The toilet filter set on
        // the service tab stays.
        model.onEvent(FilterEvent.ClearAll)
        assertEquals(mapOf("service" to setOf("toilet")), model.categoryFilters.value)

        model.onEvent(FilterEvent.CategorySelected(FindMeViewModel.ALL))
        assertNull(model.selectedCategoryId.value)
        // Choosing ALL clears the selected tab, so no chips show.
        assertEquals(emptyList<ChipData>(), model.chips)
        // without a selected tab a chip tap changes nothing
        model.onEvent(FilterEvent.CategoryToggled("cafe"))
        assertEquals(mapOf("service" to setOf("toilet")), model.categoryFilters.value)
    }
}
