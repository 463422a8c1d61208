package poifilter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.compose.ChipData
import app.geo.json.GeoPoiCategoryJson
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * The POI filter of the hall plan: the root categories are the tabs; the categories below the selected tab are the
 * chips of the category sheet. categoryFilters maps a tab to the chips chosen in it (an empty set filters by the whole
 * tab).
 */
class FindMeViewModel @AssistedInject constructor(
    @Assisted("categories") private val categories: List<GeoPoiCategoryJson>,
    @Assisted("rootCategories") val rootCategories: List<GeoPoiCategoryJson>,
) : ViewModel() {

    private val selectedCategory = MutableLiveData<String?>(null)
    val selectedCategoryId: LiveData<String?> = selectedCategory

    private val filters = MutableLiveData<Map<String, Set<String>>>(emptyMap())
    val categoryFilters: LiveData<Map<String, Set<String>>> = filters

    /** The chips of the selected tab, with their selection. */
    var chips: List<ChipData> by mutableStateOf(emptyList())
        private set

    /** The sheet's title: the name of the selected tab. */
    var sheetTitle: String? by mutableStateOf(null)
        private set

    fun onEvent(event: FilterEvent) {
        when (event) {
            is FilterEvent.CategorySelected -> {
                val id = event.categoryId?.takeIf { it != ALL }
                selectedCategory.value = id
                sheetTitle = rootCategories.firstOrNull { it.id == id }?.name?.text
            }
            is FilterEvent.CategoryToggled -> {
                val tab = selectedCategory.value ?: return
                val chosen = filters.value.orEmpty()[tab].orEmpty()
                val updated = if (event.categoryId in chosen) chosen - event.categoryId else chosen + event.categoryId
                filters.value = filters.value.orEmpty() + (tab to updated)
            }
            FilterEvent.ClearAll -> {
                val tab = selectedCategory.value ?: return
                filters.value = filters.value.orEmpty() - tab
            }
        }
        updateChips()
    }

    private fun updateChips() {
        val tab = selectedCategory.value
        val chosen = tab?.let { filters.value.orEmpty()[it] }.orEmpty()
        chips = if (tab == null) {
            emptyList()
        } else {
            categories
                .filter { it.id != tab && belongsTo(it, tab) }
                .map { ChipData(it.id, it.name.text, it.id in chosen) }
        }
    }

    private fun belongsTo(category: GeoPoiCategoryJson, rootId: String): Boolean {
        var parent = category.parent
        while (parent != null) {
            if (parent.id == rootId) return true
            parent = parent.parent
        }
        return false
    }

    @dagger.assisted.AssistedFactory
    interface Factory {
        fun create(
            @Assisted("categories") categories: List<GeoPoiCategoryJson>,
            @Assisted("rootCategories") rootCategories: List<GeoPoiCategoryJson>,
        ): FindMeViewModel
    }

    companion object {
        /** The tag of the tab that shows every POI. */
        const val ALL = "all"

        fun provideFactory(
            factory: Factory,
            categories: List<GeoPoiCategoryJson>,
            rootCategories: List<GeoPoiCategoryJson>,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                factory.create(categories, rootCategories) as T
        }
    }
}
