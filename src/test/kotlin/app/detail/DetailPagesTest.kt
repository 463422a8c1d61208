package app.detail

import android.view.View
import android.widget.ImageView
import app.category2.Category
import app.category2.CategoryBinding
import app.content.ContentType
import app.content.RealmUtils
import app.pages.PageItem
import app.persons.PersonBinding
import app.realm.model.RealmContent
import app.realm.model.RealmEntity
import app.sections.EventDatesSectionProvider
import app.sections.PersonSectionsBlock
import app.update.StatusSet
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.view.BadgesLayout
import events.ResultSummaryEvent
import favorites.FavoriteChange
import io.realm.Realm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Each kind of entity detail page (organisation, news, job offer, promotion, person, event,
 * event date, trademark, own profile), opened through the page manager's builder on what the app's
 * own update stored from the content server, shows its entity in the sticky header (placeholder
 * drawables where the entity has no picture) and in the blocks of its tab list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class DetailPagesTest {
    @Test
    fun eachKindOfDetailPageShowsItsStoredEntity() {
        AppGlobals.database.topicManager().ensureSelectedTopic()
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        val updated = object {
            var summary: StatusSet? = null
            @Subscribe
            fun on(event: ResultSummaryEvent) { summary = event.summary }
        }
        EventBus.getDefault().register(updated)
        assertTrue(AppGlobals.database.updateManager.startFullUpdateQuietly())
        val end = System.nanoTime() + Duration.ofMinutes(2).toNanos()
        while (updated.summary == null && System.nanoTime() < end) host.settle(Duration.ofSeconds(5), Duration.ofMillis(500))
        EventBus.getDefault().unregister(updated)
        assertTrue(updated.summary?.isSuccessful == true)
        AppGlobals.database.userProfileHelper()
            .saveUserProfile(UserProfile(id = "u-me", firstName = "Mia", lastName = "Meyer", email = "mia@example.invalid"))

        val pages = AppGlobals.database.pageManager()
        val kinds = listOf<Pair<() -> PageItem, List<String>>>(
            { pages.organizationDetailPageItemBuilder.withOrganizationId("o-aalto").build() } to
                listOf("Aalto Seating GmbH", "1.1 A10", "info@aalto-seating.invalid", "Anna Berg", "Alto Lounge Chair", "Aalto Living", "Website", "Seating"),
            { pages.newsItemDetailPageItemBuilder.setNewsItemId("n-opening").build() } to listOf("The fair opens its doors", "Fair news", "Gallery"),
            { pages.jobOfferDetailPageItemBuilder.setJobOfferId("j-designer").build() } to listOf("Junior furniture designer", "Cologne"),
            { pages.promotionDetailPageItemBuilder.setPromotionId("pr-lounge").build() } to listOf("Lounge chair at fair price", "1.1 A10", "Alto Lounge Chair", "https://aalto-seating.invalid/fair-offer"),
            { pages.personDetailPageItemBuilder.setPersonId("pe-berg").build() } to
                listOf("Anna Berg", "Anna Berg designs seating furniture and teaches at an art school.", "Opening talk: Living with wood"),
            { pages.eventDetailPageItemBuilder.setEventId("ev-talks").build() } to
                listOf("Design Talks", "Hall 1, Stage", "Designers talk about their work on the central stage.", "Light at home"),
            { pages.eventDateDetailPageItemBuilder.setEventDateId("ed-opening").build() } to
                listOf("Opening talk: Living with wood", "Anna Berg", "Aalto Seating GmbH"),
            { pages.trademarkDetailPageItemBuilder.withTrademarkId("t-aalto").build() } to listOf("Aalto Living", "Aalto Seating GmbH"),
            { pages.userProfileDetailPageItemBuilder.build() } to listOf("Mia Meyer", "mia@example.invalid"),
        )
        for ((page, expected) in kinds) {
            page().displayPage()
            host.settle()
            val texts = host.texts()
            assertTrue("detail page: $texts", texts.containsAll(expected))
        }
        // the header's own logo box (not the compact header's) gets the exhibitor's logo, here the placeholder
        pages.organizationDetailPageItemBuilder.withOrganizationId("o-aalto").build().displayPage()
        host.settle()
        assertNotNull(host.activity!!.findViewById<View>(R.id.appBar).findViewById<ImageView>(R.id.img_header_logo).drawable)
        // a product shown by four exhibitors: its exhibitors block shows three, "show all" lists all four
        pages.productDetailPageItemBuilder.setProductId("p-stool").build().displayPage()
        host.settle()
        host.tap("Show all (4)")
        val exhibitors = host.texts()
        assertTrue("product's exhibitors: $exhibitors", exhibitors.containsAll(listOf("Aalto Seating GmbH", "Birch & Co", "Lumen Lighting", "Nordic Textiles")))
        // an event's dates block set to exclude a category: "show all" lists the event's dates outside it
        Realm.getInstance(AppGlobals.database.getRealmConfiguration()).use { realm ->
            realm.executeTransaction {
                it.where(RealmContent::class.java).equalTo("realmId", "ed-stage-live").findFirst()!!.categoryBindings
                    .add(CategoryBinding().apply { category = it.where(Category::class.java).equalTo("categoryId", "edc-en").findFirst() })
                // the event's own speakers, in a person block that lists one inline
                it.where(RealmEntity::class.java).equalTo("realmId", "ev-talks").findFirst()!!.personBindings!!
                    .addAll(it.where(PersonBinding::class.java).equalTo("personFunction.realmId", "f-speaker").findAll())
            }
        }
        AppGlobals.database.getDetailBlockConfig().eventSeriesTabs =
            listOf(EventDatesSectionProvider(EventDatesSectionProvider.DisplayMode.LIST, 1, excludedCategories = listOf("edc-en")), PersonSectionsBlock(1))
        pages.eventDetailPageItemBuilder.setEventId("ev-talks").build().displayPage()
        host.settle()
        host.tap("Show all (3)")
        val eventDates = host.texts()
        assertTrue("event's dates: $eventDates", "Light at home" in eventDates && "Live from the central stage" !in eventDates)
        // "show all" under the event's speakers lists them
        pages.eventDetailPageItemBuilder.setEventId("ev-talks").build().displayPage()
        host.settle()
        host.tap("Show all (2)")
        val speakers = host.texts()
        assertTrue("event's speakers: $speakers", speakers.containsAll(listOf("Anna Berg", "Jan Novak")))
        // a contact person among the user's favourites gets the marked badge in the exhibitor's person block
        AppGlobals.database.favoriteRealm.executeTransaction {
            RealmUtils.findEntity(it, ContentType.PERSON, "pe-berg", true).favoriteChange = FavoriteChange(System.currentTimeMillis(), false)
        }
        pages.organizationDetailPageItemBuilder.withOrganizationId("o-aalto").build().displayPage()
        host.settle()
        assertNotNull(host.find(host.activity!!.window.decorView) { it is BadgesLayout && it.childCount > 0 })
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
