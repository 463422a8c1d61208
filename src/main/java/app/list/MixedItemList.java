/*
 * Lists the items tied to one person. It finds the PersonBinding rows for the person id, and for
 * the function id when one is set, then collects the sector, country, language and topic ids those
 * bindings refer to. It loads the matching MatchEntity, RealmEntity, RealmContent and NewsItem
 * rows as asynchronous, orderKey-sorted result sets merged into one list. Each item is routed by
 * its class to one of four cell managers for layout, binding, options and clicks, and section
 * headers are titled by class. init() must run before binding or close(), because it creates the
 * repositories and cell managers the other methods use.
 */
package app.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.ArticleStore;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.list2.ListUtils;
import app.list2.MergedRealmList;
import matchdata.ExhibitorStore;
import matchdata.MatchEntity;
import app.pages.AppComponent;
import app.persons.PersonBinding;
import app.realm.model.EventDateManager;
import app.realm.model.RealmContent;
import app.realm.model.RealmEntity;
import app.search.BaseQuery;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.list.cellmanager.EventCellManager2;
import de.elmenex.messeapp.core.list.cellmanager.EventDateCellManager;
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager;
import de.elmenex.messeapp.core.list.cellmanager.NewsItemCellManager;
import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController;
import de.elmenex.messeapp.core.tools.AppUtils;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmObject;
import news.NewsItem;
import news.NewsItemRepository;
import sponsor.SponsorBannerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MixedItemList
    extends ListPageFragment<RealmObject>
{
    private ExhibitorStore favoriteRepo;
    private EventDateManager scheduleRepo;
    private NewsItemRepository noteRepo;

    private ExhibitorCellManager favoriteCells;
    private EventDateCellManager sessionCells;
    private EventCellManager2 exhibitorCells;
    private NewsItemCellManager noteCells;

    /**
     * Null until the first merged result is delivered; calculateBubbleCount uses that to decide
     * whether to load.
     */
    private List<RealmObject> items;
    /**
     * Total of the synchronous counts taken while the queries are built, so it is available before
     * the async results arrive.
     */
    private int itemCount;
    private String personId;
    private String functionId;

    @NonNull
    private MergedRealmList buildResults(Realm realm, Map<Class<?>,List<String>> filter)
    {
        // Reset so that a second load replaces the previous total instead of adding to it.
        itemCount = 0;

        List<RealmResults<?>> results = new ArrayList<>();
        // Keys are visited in HashMap order, not insertion order, so the order of the result sets
        // in the merged list is not tied to the order the classes were added; a class other than
        // the four below adds nothing.
        for (Class<?> clazz : filter.keySet()) {
            List<String> ids = filter.get(clazz);
            // An empty id list is skipped rather than queried, so bindings with no sectors yield
            // no MatchEntity set at all.
            if (ids.isEmpty()) {
                continue;
            }
            if (clazz == MatchEntity.class) {
                RealmQuery<MatchEntity> query =
                    realm.where(MatchEntity.class)
                        .in("realmId", (String[]) ids.toArray(new String[ids.size()]))
                ;
                // count() runs now and counts matching objects, not ids: for ids [a, a, b] with
                // both rows present it adds 2, because an id repeated by several bindings still
                // matches its row once.
                itemCount += query.count();
                // The same query then runs asynchronously, sorted by orderKey, and its results
                // fill in later.
                results.add(query.sort("orderKey").findAllAsync());
                continue;
            }
            if (clazz == RealmEntity.class) {
                RealmQuery<RealmEntity> query =
                    realm.where(RealmEntity.class)
                        .in("realmId", (String[]) ids.toArray(new String[ids.size()]))
                ;
                itemCount += query.count();
                results.add(query.sort("orderKey").findAllAsync());
                continue;
            }
            if (clazz == RealmContent.class) {
                RealmQuery<RealmContent> query =
                    realm.where(RealmContent.class)
                        .in("realmId", (String[]) ids.toArray(new String[ids.size()]))
                ;
                itemCount += query.count();
                results.add(query.sort("orderKey").findAllAsync());
                continue;
            }
            if (clazz == NewsItem.class) {
                RealmQuery<NewsItem> query =
                    realm.where(NewsItem.class)
                        .in("realmId", (String[]) ids.toArray(new String[ids.size()]))
                ;
                itemCount += query.count();
                results.add(query.sort("orderKey").findAllAsync());
            }
        }
        // With an empty map this merges zero result sets.
        return new MergedRealmList(results.toArray(new RealmResults[0]));
    }

    /**
     * Gives the section title for an item by its class; any other class gets an empty title.
     */
    private static String titleOf(RealmObject item) throws Exception {
        if (item instanceof MatchEntity) {
            return AppUtils.resString2(StringIds.matchesSection);
        }
        if (item instanceof RealmEntity) {
            return AppUtils.resString2(StringIds.entitiesSection);
        }
        if (item instanceof RealmContent) {
            return AppUtils.resString2(StringIds.contentsSection);
        }
        if (item instanceof NewsItem) {
            return AppUtils.resString2(StringIds.newsSection);
        }
        return "";
    }

    /**
     * Items are stored before the callback runs, so bubble counts and section headers read the new
     * list; a null callback only stores it.
     */
    private void deliverResults(ListAdapter2.DataCallback callback, MergedRealmList results) {
        items = results;
        if (callback != null) {
            callback.onItemsLoaded(results);
        }
    }

    @Override
    public void bindItem(View view, RealmObject item) {
        // Each of the four entity classes has its own cell manager; an item of any other class
        // throws instead of being bound.
        if (item instanceof MatchEntity) {
            favoriteCells.bindView(view, (MatchEntity) item);
        }
        else
        if (item instanceof RealmEntity) {
            exhibitorCells.bindView(view, (RealmEntity) item);
        }
        else
        if (item instanceof RealmContent) {
            sessionCells.bindView(view, (RealmContent) item);
        }
        else
        if (item instanceof NewsItem) {
            noteCells.bindView(view, (NewsItem) item);
        }
        else {
            throw new IllegalArgumentException(
                "unsupported item class: " + item.getClass()
            );
        }
    }

    @Override
    public int getLayoutResource(Class<? extends RealmObject> clazz) {
        // isAssignableFrom also accepts subclasses of these types, so a subclass of an entity
        // class gets the same layout.
        if (MatchEntity.class.isAssignableFrom(clazz)) {
            return favoriteCells.getLayoutResId();
        }
        if (RealmEntity.class.isAssignableFrom(clazz)) {
            return exhibitorCells.getLayoutResId();
        }
        if (RealmContent.class.isAssignableFrom(clazz)) {
            return sessionCells.getLayoutResId();
        }
        if (NewsItem.class.isAssignableFrom(clazz)) {
            return noteCells.getLayoutResId();
        }
        else {
            throw new IllegalArgumentException(
                "unsupported item class: " + clazz
            );
        }
    }

    @Override
    public int getItemId(CellOptions options, RealmObject item) {
        // configureOptions both fills the options and supplies the returned id; RealmEntity items
        // and items of unknown classes get 0.
        if (item instanceof MatchEntity) {
            return favoriteCells.configureOptions(options, (MatchEntity) item);
        }
        if (item instanceof RealmEntity) {
            return 0;
        }
        if (item instanceof RealmContent) {
            return sessionCells.configureOptions(options, (RealmContent) item);
        }
        else
        if (item instanceof NewsItem) {
            return noteCells.configureOptions(options, (NewsItem) item);
        }
        return 0;
    }

    @Override
    public void onItemViewCreated(View view, RealmObject item) {
        // Unlike bindItem, an item of another class is ignored here without an exception.
        if (item instanceof MatchEntity) {
            favoriteCells.onItemClick(view, (MatchEntity) item);
        }
        else
        if (item instanceof RealmEntity) {
            exhibitorCells.onItemClick(view, (RealmEntity) item);
        }
        else
        if (item instanceof RealmContent) {
            sessionCells.onItemClick(view, (RealmContent) item);
        }
        else
        if (item instanceof NewsItem) {
            noteCells.onItemClick(view, (NewsItem) item);
        }
    }

    @Override
    public void bindItemWithListener(int position,
                         RealmObject item,
                         RecyclerController.ItemCallback callback)
    {
        // RealmEntity items and items of unknown classes get no action wiring.
        if (item instanceof MatchEntity) {
            favoriteCells.onItemAction(position, (MatchEntity) item, callback);
        }
        else
        if (item instanceof RealmEntity) {
            // these items have no cell options
        }
        else
        if (item instanceof RealmContent) {
            sessionCells.onItemAction(position, (RealmContent) item, callback);
        }
        else
        if (item instanceof NewsItem) {
            noteCells.onItemAction(position, (NewsItem) item, callback);
        }
    }

    @Override
    protected int calculateBubbleCount() {
        // nothing loaded yet: load synchronously and report the counted total
        if (items == null) {
            // With a null callback nothing is notified; the value returned is the itemCount set
            // synchronously inside buildResults, so 3 matching sectors and 2 matching countries
            // give 5.
            loadItemsAsync(null, null);
            return itemCount;
        }
        else {
            // After delivery the size of the merged list is used instead of the earlier count.
            return items.size();
        }
    }

    @Override
    protected String getPageKey() {
        return "";
    }

    @Override
    public void close() {
        // The repositories exist only after init(), so this expects init() to have run.
        favoriteRepo.close();
        scheduleRepo.close();
        noteRepo.close();
    }

    @Override
    protected BaseQuery<? extends RealmObject, ? extends ArticleStore> getItemService() {
        return null;
    }

    @Override
    public void init() {
        // The main realm and the cache realm from the current activity back all three
        // repositories.
        Realm realm = getCurrentActivity().getRealm();
        Realm cache = getCurrentActivity().getUcRealm();

        favoriteRepo = ExhibitorStore.builder()
            .realm(realm)
            .cacheRealm(cache)
            .build()
        ;
        scheduleRepo = EventDateManager.builder()
            .realm(realm)
            .cacheRealm(cache)
            .build()
        ;
        noteRepo = NewsItemRepository.builder()
            .realm(realm)
            .cacheRealm(cache)
            .build()
        ;

        favoriteCells = new ExhibitorCellManager(host, favoriteRepo);
        // This manager is built without a repository, unlike the other three.
        exhibitorCells = new EventCellManager2(host);
        sessionCells = new EventDateCellManager(host, scheduleRepo);
        noteCells = new NewsItemCellManager(host, noteRepo);
    }

    @Override
    public void loadItemsAsync(ListAdapter2.DataCallback<RealmObject> callback,
                               @Nullable String filter)
    {
        Realm realm = getCurrentActivity().getRealm();

        Map<Class<?>,List<String>> predicate = new HashMap<>();

        // Bindings are matched on the person's realmId; the function filter is added only when a
        // function id was set, so without one all of the person's bindings are used.
        RealmQuery<PersonBinding> bindingQuery = realm.where(PersonBinding.class)
            .equalTo(ListUtils.joinPath("person", "realmId"), personId)
        ;
        if (functionId != null) {
            bindingQuery.equalTo(ListUtils.joinPath("personFunction", "realmId"), functionId);
        }

        // findAll() is synchronous, so the id lists are complete before the item queries are
        // built.
        RealmResults<PersonBinding> bindings = bindingQuery.findAll();
        for (PersonBinding binding : bindings) {
            // Each binding makes sure a list exists for each of the four classes, so once there is
            // at least one binding all four keys are present, possibly with empty lists.
            List<String> sectorIds = predicate.get(MatchEntity.class);
            if (sectorIds == null) {
                sectorIds = new ArrayList<>();
                predicate.put(MatchEntity.class, sectorIds);
            }
            // blockingGet() maps the binding's sectors to their ids synchronously on this thread;
            // ids from several bindings are appended, duplicates included.
            sectorIds.addAll(
                Observable.fromIterable((RealmResults<MatchEntity>) binding.getSectors())
                    .map(MatchEntity::getId)
                    .toList()
                    .blockingGet()
                )
            ;
            List<String> countryIds = predicate.get(RealmEntity.class);
            if (countryIds == null) {
                countryIds = new ArrayList<>();
                predicate.put(RealmEntity.class, countryIds);
            }
            countryIds.addAll(
                Observable.fromIterable((RealmResults<RealmEntity>) binding.getCountries())
                    .map(RealmEntity::getId)
                    .toList()
                    .blockingGet()
                )
            ;
            List<String> languageIds = predicate.get(RealmContent.class);
            if (languageIds == null) {
                languageIds = new ArrayList<>();
                predicate.put(RealmContent.class, languageIds);
            }
            languageIds.addAll(
                Observable.fromIterable((RealmResults<RealmContent>) binding.getLanguages())
                    .map(RealmContent::getId)
                    .toList()
                    .blockingGet()
                )
            ;
            List<String> topicIds = predicate.get(NewsItem.class);
            if (topicIds == null) {
                topicIds = new ArrayList<>();
                predicate.put(NewsItem.class, topicIds);
            }
            topicIds.addAll(
                Observable.fromIterable((RealmResults<NewsItem>) binding.getTopics())
                    .map(NewsItem::getId)
                    .toList()
                    .blockingGet()
                )
            ;
        }

        // deliverResults runs from the merged list's listener rather than directly, so the
        // callback is reached only when that listener fires.
        buildResults(realm, predicate)
            .setListener(results -> deliverResults(callback, results))
        ;
    }

    @Override
    public void updateCount(SectionCounter sectionCounter) {
        // Headers are added over the stored items in FORCE_SECTIONS mode, each titled by titleOf
        // for its item's class.
        ListUtils.addSectionHeaders(
            sectionCounter,
            items,
            item -> titleOf(item),
            ListUtils.SectionMode.FORCE_SECTIONS
        );
    }

    @Override
    public boolean isHeaderEnabled() {
        return false;
    }

    @Inject
    MixedItemList(AppComponent parent, SponsorBannerProvider sponsorBannerProvider) {
        super(parent, sponsorBannerProvider);
    }

    /**
     * Package-private setters that MixedItemListBuilder.build() calls on the new page.
     */
    void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    void setPersonId(String personId) {
        this.personId = personId;
    }
}
