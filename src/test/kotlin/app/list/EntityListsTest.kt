package app.list

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.category.CategoryParser
import app.category2.EntityType2
import app.data.DataSource
import app.event.EventParser
import app.hall.HallParser
import app.parser.PersonFunctionParser
import app.parser.PersonParser
import app.product.parser.ProductParser
import app.promotion.PromotionParser
import app.trademark.parser.TrademarkParser
import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.tools.AppUtils
import exhibitor.ExhibitorParser
import navigation.NavigationContext
import jobOffer.JobOfferParser
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The other entity lists over their common list page: persons (all, and the served navigation's
 * speakers: the persons bound to events as speakers), products, trademarks,
 * promotions, job offers (the served navigation's) and categories, each filled by the app's own parser (job offers and
 * promotions from the content server) and opened through the page manager's builder. The served
 * navigation's favourites lists (job offers, brands) show their count in the My favourites menu.
 * A trademark row shows the trademark's logo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EntityListsTest {

    @Test
    fun eachListShowsItsServedEntries() {
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction {
                HallParser.importHalls(file("halls.xml"), it)
                CategoryParser.parse(file("categories.xml"), EntityType2.EXHIBITOR, DataSource.EXHIBITOR_CATEGORY, it)
                PersonFunctionParser.readAllPersonFunctionsFromFile(file("personFunctions.xml"), it)
                PersonParser.readAllPersonsFromFile(file("persons.xml"), it)
                ProductParser.importFromFile(file("products.xml"), it)
                TrademarkParser.readFromFile(file("trademarks.xml"), it)
                ExhibitorParser.readExhibitorsFromFile(file("exhibitors.xml"), it)
                JobOfferParser(it).updateFromWebservice(true)
                PromotionParser(it).importPromotions(true)
                EventParser.importEvents(file("events.xml"), it)
                NavigationContext(it).updateNavigation(true, false)
            }
        }
        // the update's files download puts the logos into the topic's files folder
        File(TOPIC_DIR, "files/halo_lamp.png").copyTo(File(AppUtils.getFilesPath(), "halo_lamp.png"), overwrite = true)
        val pages = AppGlobals.database.pageManager()
        pages.initPageItems()
        val lists = listOf(
            pages.personsListPageItemBuilder.build() to listOf("Anna Berg", "Lena Meyer", "Jan Novak"),
            pages.findActionByName("speakers")!! to listOf("Anna Berg", "Jan Novak"),
            pages.productsListPageItemBuilder.build() to listOf("Alto Lounge Chair", "Dune Wool Rug", "Fjord Sofa"),
            pages.trademarksListPageItemBuilder.build() to listOf("Aalto Living", "Lumen"),
            pages.promotionsListPageItemBuilder.build() to listOf("Free lighting consultation", "Lounge chair at fair price"),
            pages.findActionByName("jobOffers")!! to listOf("Junior furniture designer"),
            pages.categoriesListPageItemBuilder.entityType(EntityType2.EXHIBITOR).build() to listOf("Furniture", "Lighting", "Textiles"),
        )
        for ((page, entries) in lists) {
            page.displayPage()
            host.settle()
            val shown = host.texts()
            assertTrue("${page.javaClass.simpleName}: $shown", shown.filter { it in entries } == entries)
        }

        // a trademark row shows its logo: Lumen's is the 320 px wide lamp picture (the placeholder is not)
        pages.trademarksListPageItemBuilder.build().displayPage()
        val logo = (1..50).firstNotNullOfOrNull { host.settle(Duration.ofMillis(200))
            host.find(host.activity!!.window.decorView) { v -> v.id == R.id.trademark_image && ((v as ImageView).drawable as? BitmapDrawable)?.bitmap?.width == 320 } }
        assertNotNull(logo)

        // the navigation's favourites lists were counted for their badges when registered; the menu counts
        // them again for their titles
        for (page in listOf(pages.jobOfferDetailPageItemBuilder.setJobOfferId("j-designer").build(),
                pages.trademarkDetailPageItemBuilder.withTrademarkId("t-aalto").build())) {
            page.displayPage()
            host.settle()
            shadowOf(host.activity).clickMenuItem(R.id.menuFavoriteIcon)
        }
        pages.findActionByName("myFavourites")!!.displayPage()
        host.settle()
        val menu = host.texts()
        assertTrue("My favourites: $menu", menu.containsAll(listOf("Favourite job offers (1)", "Favourite brands (1)")))
    }

    private fun file(name: String) = File(TOPIC_DIR, name).path

    companion object {
        private val TOPIC_DIR = File(ContentServer.defaultDataDir(), "cdn/2023_imm/en")
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
