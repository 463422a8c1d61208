package app.detail

import app.trademark.parser.TrademarkParser
import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import io.realm.Realm
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Job 5: the entity detail pages' common path (DetailPageItem, the detail fragment with its sticky
 * header, the blocks of the settings' tabs), here through the trademark page the page manager
 * builds for a trademark stored by the app's parser.
 */
@RunWith(RobolectricTestRunner::class)
class DetailPagesTest {

    @Test
    fun detailPageShowsTheStoredEntityInItsHeaderAndBlocks() {
        val host = AppHost(System.out)
        host.start(CoreMainActivity_::class.java)
        Realm.getInstance(AppGlobals.database.getRealmConfiguration()).use { realm ->
            realm.executeTransaction {
                assertTrue(TrademarkParser.readFromFile(File(ContentServer.defaultDataDir(), "cdn/2023_imm/en/trademarks.xml").path, it))
            }
        }
        AppGlobals.database.pageManager().trademarkDetailPageItemBuilder.withTrademarkId("t-aalto").build().displayPage()
        host.settle()
        val texts = host.texts()
        assertTrue("detail page: $texts", texts.containsAll(listOf("Aalto Living", "Brand\nSeating made in Finland since 1962.")))
    }
}
