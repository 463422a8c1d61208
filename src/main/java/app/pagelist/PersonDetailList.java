/*
 * List page that shows, for one person and one person function, the MatchEntity, RealmEntity,
 * RealmContent and NewsItem records bound to that pair, merged into a single list. init() creates
 * four stores and their cell managers; loadItemsAsync() starts four async Realm queries, merges
 * them and hands the merged list to the data callback. Binding, click setup and layout lookup
 * dispatch on the item's runtime class to the matching cell manager. close() detaches listeners
 * from the latest queries and closes the stores, so init() must run before loading or closing.
 */
package app.pagelist;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.list.ListPageFragment;
import app.list2.ListUtils;
import app.list2.MergedRealmList;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import matchdata.ExhibitorStore;
import matchdata.MatchEntity;
import app.pages.AppComponent;
import app.realm.model.EventDateManager;
import app.realm.model.EventManager;
import app.realm.model.RealmContent;
import app.realm.model.RealmEntity;
import app.search.BaseQuery;
import app.data.ArticleStore;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.list.cellmanager.EventCellManager2;
import de.elmenex.messeapp.core.list.cellmanager.EventDateCellManager;
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager;
import de.elmenex.messeapp.core.list.cellmanager.NewsItemCellManager;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import news.NewsItem;
import news.NewsItemRepository;

import sponsor.SponsorBannerProvider;

public class PersonDetailList extends ListPageFragment<RealmObject> {

    /**
     * Created in init() from the shared main and async Realms and closed in close(); null until
     * init() runs.
     */
    private ExhibitorStore personSource;
    private EventManager functionSource;
    private EventDateManager eventDateSource;
    private NewsItemRepository sponsorSource;

    /**
     * Created in init(): personCells handles MatchEntity, functionCells RealmEntity,
     * eventDateCells RealmContent and sponsorCells NewsItem items.
     */
    private ExhibitorCellManager personCells;
    private EventCellManager2 functionCells;
    private EventDateCellManager eventDateCells;
    private NewsItemCellManager sponsorCells;

    // merged data sources results
    private List<RealmObject> items;

    // async results of the latest buildQuery
    private List<RealmResults<?>> queryResults = new ArrayList<>();

    /**
     * Set by PersonDetailListBuilder; each of the four queries requires both ids to match through
     * personBindings.
     */
    private String personId;
    private String personFunctionId;


    /**
     * Returns null; this page queries Realm itself in loadItemsAsync instead of going through an
     * item service.
     */
    @Override
    protected BaseQuery<? extends RealmObject, ? extends ArticleStore> getItemService() {
        return null;
    }

    @NonNull
    private MergedRealmList buildQuery(Realm rootRealm) {
        // A raw List, since it holds RealmResults of four different model classes; findAllAsync
        // returns at once and the results fill in later.
        List queries = new ArrayList<>();
        queries.add(rootRealm.where(MatchEntity.class)
                .equalTo(ListUtils.joinPath("personBindings", "person", "realmId"), personId)
                .equalTo(ListUtils.joinPath("personBindings", "personFunction", "realmId"), personFunctionId)
                .sort("orderKey")
                .findAllAsync()
        );
        queries.add(rootRealm.where(RealmEntity.class)
                .equalTo(ListUtils.joinPath("personBindings", "person", "realmId"), personId)
                .equalTo(ListUtils.joinPath("personBindings", "personFunction", "realmId"), personFunctionId)
                .sort("orderKey").findAllAsync());

        queries.add(rootRealm.where(RealmContent.class)
                .equalTo(ListUtils.joinPath("personBindings", "person", "realmId"), personId)
                .equalTo(ListUtils.joinPath("personBindings", "personFunction", "realmId"), personFunctionId)
                .sort("orderKey").findAllAsync());

        queries.add(rootRealm.where(NewsItem.class)
                .equalTo(ListUtils.joinPath("personBindings", "person", "realmId"), personId)
                .equalTo(ListUtils.joinPath("personBindings", "personFunction", "realmId"), personFunctionId)
                .sort("orderKey").findAllAsync());

        // Kept so removeQueryListeners detaches listeners from exactly these results before the
        // next load and on close.
        queryResults = queries;
        return new MergedRealmList(queries);
    }

    private void removeQueryListeners() {
        // Before the first load queryResults is the empty initial list, so the loop does nothing.
        for (RealmResults<?> results : queryResults) {
            results.removeAllChangeListeners();
        }
    }

    private void onItems(ListAdapter2.DataCallback callback, MergedRealmList data) {
        // Keeps the merged list for updateCount, then hands the same list to the adapter.
        items = data;
        callback.onItemsLoaded(data);
    }

    @Override
    public void updateCount(SectionCounter sectionCounter) {
        // One fixed section covering all items; items is set only in onItems, so a load must have
        // delivered results first.
        sectionCounter.fixedCount = items.size();
    }

    @Override
    protected String getPageKey() {
        return null;
    }

    @Override
    public void close() {
        // Listeners are removed before the stores close; init() must have run, since the stores
        // are null before it.
        removeQueryListeners();
        personSource.close();
        functionSource.close();
        eventDateSource.close();
        sponsorSource.close();
    }

    @Override
    public void init() {
        // Both Realms come from the shared database; every store builder gets the first as its
        // realm and the second through its async, source or cache setter.
        Realm realm = AppGlobals.getDatabase().getRealm();
        Realm asyncRealm = AppGlobals.getDatabase().getAsyncRealm();

        personSource = ExhibitorStore.builder()
                .setRealm(realm)
                .setAsyncRealm(asyncRealm)
                .build();

        functionSource = EventManager.builder()
                .setRealm(realm)
                .setSourceRealm(asyncRealm)
                .build();
        eventDateSource = EventDateManager.builder()
                .setRealm(realm)
                .setSourceRealm(asyncRealm)
                .build();

        sponsorSource = NewsItemRepository.builder()
                .setRealm(realm)
                .setCacheRealm(asyncRealm)
                .build();

        personCells = new ExhibitorCellManager(host, personSource);
        // functionCells is the only cell manager built without a store.
        functionCells = new EventCellManager2(host);
        eventDateCells = new EventDateCellManager(host, eventDateSource);

        sponsorCells = new NewsItemCellManager(host, sponsorSource);
    }

    @Override
    public void loadItemsAsync(ListAdapter2.DataCallback<RealmObject> dataCallback, @Nullable String searchString) {
        // Detaches listeners left by the previous load before new queries replace queryResults;
        // the search string is not used.
        removeQueryListeners();
        // Queries run on getRealm(), not the async Realm; onItems runs whenever the merged list's
        // listener fires.
        buildQuery(AppGlobals.getDatabase().getRealm())
                .setListener(list -> onItems(dataCallback, list));
    }

    @Override
    public void bindItem(View itemView, RealmObject item) {
        // Dispatches on the runtime class, e.g. a NewsItem goes to sponsorCells; any other class
        // throws since no cell manager exists for it.
        if (item instanceof MatchEntity) {
            personCells.bindView(itemView, (MatchEntity) item);
        } else if (item instanceof RealmEntity) {
            functionCells.bindView(itemView, (RealmEntity) item);
        } else if (item instanceof RealmContent) {
            eventDateCells.bindView(itemView, (RealmContent) item);
        } else if (item instanceof NewsItem) {
            sponsorCells.bindView(itemView, (NewsItem) item);
        } else {
            throw new IllegalArgumentException("unsupported item class: " + item.getClass());
        }
    }

    @Override
    public void onItemViewCreated(View itemView, RealmObject item) {
        // Same dispatch as bindItem, but an unknown class is skipped instead of throwing.
        if (item instanceof MatchEntity) {
            personCells.onItemClick(itemView, (MatchEntity) item);
        } else if(item instanceof RealmEntity) {
            functionCells.onItemClick(itemView, (RealmEntity) item);
        } else if (item instanceof RealmContent) {
            eventDateCells.onItemClick(itemView, (RealmContent) item);
        } else if(item instanceof NewsItem) {
            sponsorCells.onItemClick(itemView, (NewsItem) item);
        }
    }

    @Override
    public int getLayoutResource(Class<? extends RealmObject> itemClass) {
        // isAssignableFrom maps subclasses of each model class to that class's layout; any other
        // class throws.
        if (MatchEntity.class.isAssignableFrom(itemClass)) {
            return personCells.getLayoutResId();
        } else if (RealmEntity.class.isAssignableFrom(itemClass)) {
            return functionCells.getLayoutResId();
        } else if (RealmContent.class.isAssignableFrom(itemClass)) {
            return eventDateCells.getLayoutResId();
        } else if(NewsItem.class.isAssignableFrom(itemClass)) {
            return sponsorCells.getLayoutResId();
        } else {
            throw new IllegalArgumentException("unsupported item class: " + itemClass);
        }
    }

    @Override
    public boolean isHeaderEnabled() {
        return false;
    }

    /**
     * The person ids are not constructor arguments; PersonDetailListBuilder sets them after
     * creation.
     */
    @Inject
    PersonDetailList(AppComponent app, SponsorBannerProvider sponsorBannerProvider) {
        super(app, sponsorBannerProvider);

    }

    /**
     * Called from PersonDetailListBuilder.build(), which rejects null ids before reaching here.
     */
    void setPersonId(String id) {
        personId = id;
    }

    void setPersonFunctionId(String id) {
        personFunctionId = id;
    }
}
