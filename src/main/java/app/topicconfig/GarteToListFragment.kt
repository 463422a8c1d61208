/*
 * Shows topics in a three-column grid, filtered by whether they lie in the past, are running now
 * or lie ahead, as chosen by itemKind. init() must run first, because it creates the query
 * delegate that loadItemsAsync, countItems, updateCount and close all use. loadItemsAsync builds
 * options with the search text, ascending createdAt order and the time filter, then passes the
 * async result to the adapter callback. bindItem fills each cell with image, title and date range,
 * and onItemViewCreated builds the topic's details page and displays it.
 */
package app.topicconfig

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.extensions.loadLocalFile
import app.extensions.startOfDay
import app.list.ListPageFragment
import app.list.scroll.ViewportHolder
import app.listengine.adapter.ListAdapter2
import app.listengine.adapter.SectionCounter
import app.list2.SortDescriptor
import app.pages.AppComponent
import app.search.BaseQuery
import app.search.QueryOptions
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.AnnotatedLayoutActivity
import de.elmenex.messeapp.core.listengine.recycler.RecyclerListFragment
import de.elmenex.messeapp.core.realm.garteto.GarteToViewItemKind
import de.elmenex.messeapp.core.tools.AppUtils
import io.realm.RealmQuery
import io.realm.Sort
import java.util.Date
import javax.inject.Inject
import io.reactivex.functions.Function
import sponsor.SponsorBannerProvider
import topic.Topic
import topic.TopicConfigDataHandler

class GarteToListFragment @Inject constructor(
    pageManager: AppComponent,
    bannerHandler: SponsorBannerProvider
) : ListPageFragment<Topic>(pageManager, bannerHandler), RecyclerListFragment.LayoutManagerProvider {

    override var defaultTitle: String? = AppUtils.resString2(StringIds.Pc)

    /**
     * Created in init(); calls to countItems, close or loading before init() throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var listDataDelegate: BaseQuery<Topic, TopicConfigDataHandler>

    private val TOPIC_CONFIG_LIST_KEY: String = AnalyticsTracker.PageRoute.TOPIC_CONFIG_LIST.toString()

    /**
     * Selects the time filter that loadItemsAsync applies. It stays FUTURE until setItemKind
     * changes it.
     */
    private var itemKind: GarteToViewItemKind = GarteToViewItemKind.FUTURE

    override fun getPageKey(): String = TOPIC_CONFIG_LIST_KEY

    override fun getPlaceholder(itemClass: Class<out Topic>): ViewportHolder? = null

    fun countItems(): Int = listDataDelegate.size()

    override fun getEmptyTitle(): String = AppUtils.resString2(StringIds.B6)

    override fun init() {
        listDataDelegate = BaseQuery(Topic::class.java)
        listDataDelegate.initialize(TopicConfigDataHandler.builder())
    }

    override fun close() {
        listDataDelegate.close()
    }

    override fun loadItemsAsync(dataCallback: ListAdapter2.DataCallback<Topic>, searchString: String?) {
        // Without a current activity, no query is started, but the callback still receives an
        // answer: null instead of a list.
        val activity = currentActivity ?: run {
            dataCallback.onItemsLoaded(null)
            return
        }

        val options = QueryOptions<Topic>()
        options.searchString = searchString
        // Results come in ascending createdAt order, so the earliest-starting topic is listed
        // first.
        options.sortDescriptor = SortDescriptor(arrayOf("createdAt"), arrayOf(Sort.ASCENDING))
        // Past topics ended before today, future ones start after now, the rest are currently running
        options.queryFunction = Function mapper@{ query: RealmQuery<Topic> ->
            return@mapper when (itemKind) {
                // The bound is inclusive, so a topic whose updatedAt equals startOfDay() of the
                // current date counts as PAST. The else branch uses a strict greaterThan and
                // leaves that topic out.
                GarteToViewItemKind.PAST -> query.lessThanOrEqualTo(
                    "updatedAt",
                    Date().startOfDay()
                )

                // Each Date() is taken when the query function runs, so FUTURE means a createdAt
                // at or after that moment.
                GarteToViewItemKind.FUTURE -> query.greaterThanOrEqualTo(
                    "createdAt",
                    Date()
                )

                else -> query.lessThanOrEqualTo("createdAt", Date())
                    .and()
                    .greaterThan(
                        "updatedAt",
                        Date().startOfDay()
                    )
            }
        }
        options.fields = setOf(*arrayOf("title", "subtitle"))
        listDataDelegate.queryAsync(
            { data: List<Topic> -> dataCallback.onItemsLoaded(data) },
            options
        )
    }

    fun setItemKind(itemKind: GarteToViewItemKind) {
        // Only stores the kind. The query function reads it when it runs, so the change shows on
        // the next load, not in items already shown.
        this.itemKind = itemKind
    }

    override fun bindItem(view: View, data: Topic) {
        val img = view.findViewById<ImageView>(ViewIds.N5)
        val title = view.findViewById<TextView>(ViewIds.Q5)
        val subtitle = view.findViewById<TextView>(ViewIds.O5)
        val child = data.child
        if (child != null) {
            img.loadLocalFile(child)
        }
        title.text = data.title
        subtitle.text = data.formatDateRange()
    }

    public override fun getLayoutResource(itemClass: Class<out Topic>?): Int =
        LayoutIds.N3

    override fun getItemService(): Nothing? = null

    override fun onItemViewCreated(view: View, topicConfig: Topic) {
        // A topic without an id opens nothing.
        val id = topicConfig.id ?: return
        AppGlobals.getDatabase()
            .pageManager()
            .topicConfigDetailsPageItemBuilder
            .setTopicConfigId(id)
            .build()
            .displayPage(AnnotatedLayoutActivity::class.java)
    }

    override fun updateCount(listInfo: SectionCounter) {
        listDataDelegate.bindNoSections(listInfo)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the white background returns whenever the page comes back
        // to the front.
        setBackgroundColorValue(Color.WHITE)
    }

    /**
     * The passed context is not used. The grid takes its context from AppGlobals and always has
     * three columns.
     */
    override fun createLayoutManager(context: Context?): GridLayoutManager {
        return GridLayoutManager(
            AppGlobals.getDatabase()
                .contextProvider()
                .context, 3
        )
    }
}
