/*
 * Shows the user's saved exhibitors and event dates in one sectioned list. loadItemsAsync reads
 * PersistedSession rows from the user realm and splits their remote ids by kind.
 * buildSortDescriptor then queries MatchEntity and RealmContent rows with those ids in the
 * activity realm asynchronously and wraps the results the sort mode picks in a MergedRealmList.
 * That list's listener stores the items and forwards them to the adapter callback. init must run
 * before any binding or layout lookup, because it creates the stores and cell managers that close
 * later releases.
 */
package app.calendar.list;

import de.elmenex.messeapp.core.AppGlobals;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.list.cellmanager.EventDateCellManager;
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager;
import de.elmenex.messeapp.core.tools.AppUtils;

import app.data.ArticleStore;
import app.content.ContentType;
import app.list.ListPageFragment;
import app.list2.ListUtils;
import app.list2.MergedRealmList;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.pages.AppComponent;
import app.realm.model.EventDateManager;
import app.realm.model.RealmContent;
import app.search.BaseQuery;
import app.storage.PersistedSession;
import app.text.StringUtils;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmObject;
import io.realm.RealmResults;
import matchdata.ExhibitorStore;
import matchdata.MatchEntity;
import sponsor.SponsorBannerProvider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CalendarEntryListFragment extends ListPageFragment<RealmObject> {

    public enum SortMode {
        ALL, EXHIBITOR, EVENT_DATE
    }
    private ExhibitorStore exhibitorDataSource;
    private EventDateManager eventDateDataSource;
    private SortMode sortMode;
    private ExhibitorCellManager exhibitorCells;
    private EventDateCellManager eventDateCells;
    /**
     * This is a synchronous estimate filled in by buildSortDescriptor; size() returns it while
     * items is still null.
     */
    private int itemCount;

    /**
     * This stays null until the merged list's listener first fires; size(), updateCount and the
     * title read it afterwards.
     */
    private List<RealmObject> items;

    /**
     * Returns a MergedRealmList over async, orderKey-sorted results, and a kind with no ids leaves
     * its result null. For example, in EXHIBITOR mode with 3 matching exhibitors and 2 matching
     * events, itemCount becomes 3 and only the exhibitor results are wrapped.
     */
    @NonNull
    private MergedRealmList buildSortDescriptor(Realm realm, List<String> exhibitors, List<String> events) {

        // itemCount is reset, then it sums the query counts of the kinds shown, so size() has a
        // number before the merged list calls back.
        itemCount = 0;

        RealmResults<MatchEntity> exhibitorsResult = null;
        if (!exhibitors.isEmpty()) {
            RealmQuery<MatchEntity> byExhibitors = realm.where(MatchEntity.class).in("realmId", exhibitors.toArray(new String[exhibitors.size()]));
            if (sortMode != SortMode.EVENT_DATE) {
                // The count is taken on the query right away, because the async results below are
                // not filled yet.
                itemCount += byExhibitors.count();
            }
            // findAllAsync returns at once and its rows arrive later, which the MergedRealmList
            // listener reports.
            exhibitorsResult = byExhibitors.sort("orderKey").findAllAsync();
        }

        RealmResults<RealmContent> eventsResult = null;
        if (!events.isEmpty()) {
            RealmQuery<RealmContent> byEvents = realm.where(RealmContent.class).in("realmId", events.toArray(new String[events.size()]));
            if (sortMode != SortMode.EXHIBITOR) {
                itemCount += byEvents.count();
            }
            eventsResult = byEvents.sort("orderKey").findAllAsync();
        }

        MergedRealmList result;
        // The mode picks which results are shown, matching the kinds counted in itemCount. A null
        // sortMode makes this switch throw NullPointerException.
        switch (sortMode) {
            case EVENT_DATE: {
                result = new MergedRealmList(eventsResult);
                break;
            }
            case EXHIBITOR: {
                result = new MergedRealmList(exhibitorsResult);
                break;
            }
            // The default label shares the ALL branch, so any value other than EVENT_DATE or
            // EXHIBITOR shows both kinds.
            default:
            case ALL: {
                result = new MergedRealmList(exhibitorsResult, eventsResult);
                break;
            }
        }

        return result;
    }

    /**
     * Maps an item to its section header text by its type, and any other type gets an empty title.
     */
    private static String getSectionTitle(RealmObject item) throws Exception {
        if (item instanceof MatchEntity) {
            return AppUtils.resString2(StringIds.exhibitorSectionTitle);
        } else if (item instanceof RealmContent) {
            return AppUtils.resString2(StringIds.eventDateSectionTitle);
        } else {
            return "";
        }
    }

    /**
     * With a base title T and 5 items this returns "T (5)"; with 0 items it returns T unchanged.
     * The call to size() may start a load when items is still null.
     */
    @Override
    public String getTitle() {
        long count = size();
        if (count > 0) {
            return super.getTitle() + " (" + count + ")";
        }
        return super.getTitle();
    }

    void setSortMode(SortMode sortMode) {
        this.sortMode = sortMode;
    }

    /**
     * FORCE_SECTIONS groups items under the header text from getSectionTitle.
     */
    @Override
    public void updateCount(SectionCounter counter) {
        final ListUtils.SectionMode sectionMode = ListUtils.SectionMode.FORCE_SECTIONS;
        ListUtils.addSectionHeaders(counter, items, item -> getSectionTitle(item), sectionMode);
    }

    @Override
    protected String getPageKey() {
        // The analytics key is the favorite-list template formatted with "calendarEntry".
        return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "calendarEntry");
    }

    @Override
    public void loadItemsAsync(final ListAdapter2.DataCallback<RealmObject> callback, @Nullable String queryString) {

        // Entries are queried in getRealm(); only the session rows come from the user realm.
        final Realm cacheRealm = getCurrentActivity().getRealm();

        // Only sessions whose calendarLookupKey is above 0 are read, and kinds other than
        // EXHIBITOR and EVENT_DATE are skipped in the loop below.
        RealmResults<PersistedSession> persistedSessions = AppGlobals.getDatabase().getUserRealm().where(PersistedSession.class).greaterThan("calendarLookupKey", 0).findAll();
        List<String> exhibitors = new ArrayList<>();
        List<String> eventDates = new ArrayList<>();
        for (PersistedSession persistedSession : persistedSessions) {
            if (ContentType.EXHIBITOR == persistedSession.getKind()) {
                exhibitors.add(persistedSession.getRemoteId());
            } else if (ContentType.EVENT_DATE == persistedSession.getKind()) {
                eventDates.add(persistedSession.getRemoteId());
            }
        }

        // The listener is the only place items is assigned, and callback may be null when size()
        // starts the load.
        buildSortDescriptor(cacheRealm, exhibitors, eventDates).setListener(mergedRealmList -> applySorting(callback, mergedRealmList));
    }

    private void applySorting(final ListAdapter2.DataCallback<RealmObject> callback, MergedRealmList mergedRealmList) {
        items = mergedRealmList;
        if (callback != null) {
            callback.onItemsLoaded(mergedRealmList);
        }
    }

    /**
     * Before the first load this starts loadItemsAsync with no callback and returns itemCount from
     * the synchronous counts. Each call made while items is still null runs the queries again.
     */
    public int size() {

        if (items == null) {
            loadItemsAsync(null, null);
            return itemCount;
        }

        return items.size();
    }

    /**
     * Layouts are chosen by class, so subclasses of MatchEntity or RealmContent match too, and any
     * other class throws.
     */
    @Override
    public int getLayoutResource(Class<? extends RealmObject> realmClass) {
        if (MatchEntity.class.isAssignableFrom(realmClass)) {
            return exhibitorCells.getLayoutResId();
        } else if (RealmContent.class.isAssignableFrom(realmClass)) {
            return eventDateCells.getLayoutResId();
        }
        throw new IllegalArgumentException("unsupported item class: " + realmClass);
    }

    @Override
    public void bindItem(View view, RealmObject realmObject) {
        if (realmObject instanceof MatchEntity) {
            exhibitorCells.bindView(view, (MatchEntity) realmObject);
        } else if (realmObject instanceof RealmContent) {
            eventDateCells.bindView(view, (RealmContent) realmObject);
        } else {
            throw new IllegalArgumentException("unsupported item class: " + realmObject.getClass());
        }
    }

    /**
     * Click handling is wired by the matching cell manager, and items of other types get no
     * handler.
     */
    @Override
    public void onItemViewCreated(View view, RealmObject item) {
        if (item instanceof MatchEntity) {
            exhibitorCells.onItemClick(view, (MatchEntity) item);
        } else if (item instanceof RealmContent) {
            eventDateCells.onItemClick(view, (RealmContent) item);
        }
    }

    /**
     * Header disabled for this list.
     */
    @Override
    public boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected BaseQuery<? extends RealmObject, ? extends ArticleStore> getItemService() {
        return null;
    }

    /**
     * Both stores read from the activity realm and the user realm, and the cell managers built
     * from them are needed by getLayoutResource, bindItem and onItemViewCreated.
     */
    @Override
    public void init() {
        exhibitorDataSource = ExhibitorStore.builder()
                .setRealm(getCurrentActivity().getRealm())
                .setAsyncRealm(AppGlobals.getDatabase().getUserRealm())
                .build();
        eventDateDataSource = EventDateManager.builder()
                .setRealm(getCurrentActivity().getRealm())
                .setSourceRealm(AppGlobals.getDatabase().getUserRealm())
                .build();
        exhibitorCells = new ExhibitorCellManager(host, exhibitorDataSource);
        eventDateCells = new EventDateCellManager(host, eventDateDataSource);
    }

    /**
     * These stores are created in init, so calling close before init throws NullPointerException.
     */
    @Override
    public void close() {
        exhibitorDataSource.close();
        eventDateDataSource.close();
    }

    @Inject
    CalendarEntryListFragment(AppComponent appComponent, SponsorBannerProvider sponsorBannerProvider) {
        super(appComponent, sponsorBannerProvider);
    }

}
