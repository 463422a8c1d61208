/*
 * Static helpers that link Realm-stored entities to the per-user session entries
 * (PersistedSession), which are keyed as "TYPE/id". ContentType values map to entity classes and
 * back. Most queries filter sessions by the type name stored in typeString, then flatten the
 * results through blocking RxJava streams into distinct id lists or arrays. Category helpers
 * follow parent links to gather ancestor ids and dotted paths, and text helpers cut windows around
 * capital umlauts and build alphabetical index keys. observeList and observeChanges must run on
 * the main thread; they keep the results in pendingResults until the first change fires, then hand
 * the list once to a keyed or plain listener.
 */
package app.content;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.category2.Category;
import app.category2.CategoryBinding;
import app.category2.CategoryRepository;
import app.category2.EntityType2;
import app.customentity2.CustomEntity;
import app.exhibitor.ExhibitorEntity;
import app.joboffer2.JobOffer;
import app.persons.Person;
import app.persons.SeriesOfTopicsUser;
import app.realm.model.RealmContent;
import app.realm.model.RealmEntity;
import app.storage.PersistedEntry;
import app.storage.PersistedSession;
import app.storage.SessionStore;
import app.trademark.Trademark;
import data.product.ProductRealm;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.tools.AppUtils;
import app.text.StringUtils;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmObject;
import listener.ChangeListener;
import listener.KeyedChangeListener;
import app.data.Identifiable;
import matchdata.MatchEntity;
import news.NewsItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Has no instance state; pendingResults is the only shared field, and it is changed only on the
 * main thread by observeResults and the one-shot listener it registers.
 */
public final class RealmUtils {


    /**
     * Holds every results passed to observeResults until it has loaded, so an earlier one still
     * loading is not collected when a later call comes. Touched on the main thread only; compared by
     * identity.
     */
    private static final Set<RealmResults<?>> pendingResults =
            Collections.newSetFromMap(new IdentityHashMap<RealmResults<?>, Boolean>());

    /**
     * Returns the entries' remote ids (the entity ids), not their keys ("TYPE/id").
     */
    public static List<String> getViewedIds(final Realm realm, final ContentType contentType) {
        // Several sessions may carry the same remote id, so distinct() keeps each id once;
        // blockingGet is immediate because the source is an already-loaded RealmResults.
        return Observable.fromIterable(realm.where(PersistedSession.class).equalTo("typeString", contentType.name())
                .equalTo("viewed", true)
                .findAll())
                .map(PersistedSession::getRemoteId)
                .distinct()
                .toList().blockingGet();
    }

    /**
     * Despite the local name, this climbs upward: for each listed category of the given type it
     * collects the parent's id, then recurses on those parents. For ids ["c"] with c→b→a it
     * returns [b] plus the recursion on [b], which gives [a], so the result is [b, a].
     */
    public static List<String> collectCategoryIds(final Realm realm, final List<String> parentIds,final EntityType2 type) {
        final List<String> subCatIds = Observable.fromIterable(realm.where(Category.class)
                .equalTo("categoryTypeName", type.name())
                .in("categoryId", parentIds.toArray(new String[parentIds.size()]))
                .findAll())
                .filter(category -> hasParent(category))
                .map(category -> getParentName(category))
                .distinct()
                .toList().blockingGet();

        // An empty level ends the recursion; with no parents left, nothing further is added.
        if (subCatIds.isEmpty()) {
            return subCatIds;
        }

        // Duplicates are removed within one level only, so an ancestor reached from starting ids
        // at different depths can appear more than once.
        subCatIds.addAll(collectCategoryIds(realm, subCatIds, type));
        return subCatIds;
    }

    /**
     * The unchecked casts let callers pick T freely; CATEGORY, ARTICLE and EDITION have no entity
     * class and fall through to the exception.
     */
    public static <T extends RealmObject & Identifiable> Class<T> getEntityClass(ContentType contentType) {
        switch (contentType) {
            case EXHIBITOR:
                return (Class<T>) MatchEntity.class;
            case EVENT:
                return (Class<T>) RealmEntity.class;
            case EVENT_DATE:
                return (Class<T>) RealmContent.class;
            case PERSON:
                return (Class<T>) Person.class;
            case SERIES_OF_TOPICS_USER:
                return (Class<T>) SeriesOfTopicsUser.class;
            case PRODUCT:
                return (Class<T>) ProductRealm.class;
            case TRADEMARK:
                return (Class<T>) Trademark.class;
            case NEWS_ITEM:
                return (Class<T>) NewsItem.class;
            case CUSTOM_ENTITY:
                return (Class<T>) CustomEntity.class;
            case JOB_OFFER:
                return (Class<T>) JobOffer.class;
            case PROMOTION:
                return (Class<T>) ExhibitorEntity.class;
            default:
                throw new IllegalArgumentException("unknown user content type: " + contentType.name());
        }
    }

    /**
     * Runs one count query per date of the selected topic, so dates outside that topic never
     * appear in the map, even if sessions are scheduled on them.
     */
    public static Map<Date, Long> countByDate(final Realm realm, final ContentType contentType) {
        Map<Date, Long> map = new HashMap<>();
        for (Date contentDate : AppGlobals.getDatabase().topicManager().ensureSelectedTopic().getDates()) {
            map.put(contentDate, countScheduledOn(realm, contentType, contentDate));
        }
        return map;
    }

    /**
     * Looks up by entity id and keeps only the entry whose content type matches, since the same
     * remote id may exist under several types. With autocreate, a missing entry is created and
     * saved under "TYPE/id"; without it, null is returned.
     */
    public static PersistedSession findEntity(final Realm realm, final ContentType contentType, final String entityId, final boolean autocreate) {
        PersistedSession entity = null;
        try (final SessionStore persistedSessions = SessionStore.builder().setRealm(realm).build()) {
            entity = persistedSessions.findUnique(entityId, e -> matchesType(contentType, e));
            if (entity != null || !autocreate) {
                return entity;
            }
            return createEntity(realm, contentType, entityId);
        } 
    }

    public static <T extends Identifiable> PersistedSession findEntityOf(final Realm realm, final T entity, final boolean autocreate) {
        if (entity == null) {
            return null;
        }
        // The content type comes from the runtime class, so a subclass resolves to the first
        // matching branch of getContentType.
        return findEntity(realm, getContentType(entity.getClass()), entity.getId(), autocreate);
    }

    /**
     * The checks run in this order and the first isAssignableFrom match wins, so a class extending
     * two of these types resolves to the earlier one; an unlisted class throws.
     */
    public static <T extends Identifiable> ContentType getContentType(final Class<T> type) {
        if (MatchEntity.class.isAssignableFrom(type)) {
            return ContentType.EXHIBITOR;
        }
        if (RealmEntity.class.isAssignableFrom(type)) {
            return ContentType.EVENT;
        }
        if (RealmContent.class.isAssignableFrom(type)) {
            return ContentType.EVENT_DATE;
        }
        if (Person.class.isAssignableFrom(type)) {
            return ContentType.PERSON;
        }
        if (SeriesOfTopicsUser.class.isAssignableFrom(type)) {
            return ContentType.SERIES_OF_TOPICS_USER;
        }
        if (ProductRealm.class.isAssignableFrom(type)) {
            return ContentType.PRODUCT;
        }
        if (Trademark.class.isAssignableFrom(type)) {
            return ContentType.TRADEMARK;
        }
        if (NewsItem.class.isAssignableFrom(type)) {
            return ContentType.NEWS_ITEM;
        }
        if (CustomEntity.class.isAssignableFrom(type)) {
            return ContentType.CUSTOM_ENTITY;
        }
        if (JobOffer.class.isAssignableFrom(type)) {
            return ContentType.JOB_OFFER;
        }
        if (ExhibitorEntity.class.isAssignableFrom(type)) {
            return ContentType.PROMOTION;
        }
        throw new IllegalArgumentException("unknown entity class : " + type.getCanonicalName());
    }

    /**
     * Restarting the search at i + 1 also finds overlapping matches; for example,
     * indexesOf("AÄBÄ", "Ä") returns [1, 3], and a text without the substring returns an empty
     * list.
     */
    private static List<Integer> indexesOf(final String str, final String substr) {
        List<Integer> indexes = new ArrayList<>();
        for (int i = str.indexOf(substr); i >= 0; i = str.indexOf(substr, i + 1)) {
            indexes.add(Integer.valueOf(i));
        }
        return indexes;
    }

    /**
     * The key joins the type name and the id, e.g. PRODUCT/42, and is stored alongside the
     * separate type and server id fields.
     */
    public static PersistedSession createEntity(final Realm realm, final ContentType contentType, final String entityId) {
        try (final SessionStore persistedSessions = SessionStore.builder().setRealm(realm).build()) {
            final PersistedSession entity = new PersistedSession();
            entity.setKey(contentType.name() + "/" + entityId);
            entity.setContentType(contentType);
            entity.setServerEntityId(entityId);
            return persistedSessions.save(entity);
        } 
    }

    /**
     * Builds all entries first and stores them in one saveAll call; an empty collection produces
     * an empty save, and duplicate ids yield entries with the same key.
     */
    public static List<PersistedSession> createEntities(final Realm realm, final ContentType contentType, final Collection<String> entityIds) {
        try (final SessionStore persistedSessions = SessionStore.builder().setRealm(realm).build()) {
            List<PersistedSession> entities = new ArrayList<>();
            for (String entityId : entityIds) {
                final PersistedSession entity = new PersistedSession();
                entity.setKey(contentType.name() + "/" + entityId);
                entity.setContentType(contentType);
                entity.setServerEntityId(entityId);
                entities.add(entity);
            }
            return persistedSessions.saveAll(entities);
        } 
    }

    /**
     * Depth-first search: a direct binding on this category to one of the ids is enough, otherwise
     * each child subtree is searched; bindings that are not direct are ignored at every level.
     */
    public static boolean containsCategoryId(final Category parentCategory, final Set<String> categoryIds) {
        for (CategoryBinding binding : parentCategory.getCategoryBindings()) {
            if (!binding.isDirect() || !categoryIds.contains(binding.getEntityId())) {
                continue;
            }
            return true;
        }

        for (Category child : parentCategory.getChildren()) {
            if (containsCategoryId(child, categoryIds)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Passes autocreate false, so checking an unseen entity does not write a session entry; it
     * counts as marked only while its entry reports isFavorite.
     */
    public static <T extends RealmObject & Identifiable> boolean isMarked(final Realm realm, final T entity) {
        if (entity == null) {
            return false;
        }

        final PersistedSession entry = findEntityOf(realm, entity, false);
        return entry != null && entry.isFavorite();
    }

    /**
     * Builds the dotted field path that the queries use to reach into linked lists, passing "." as
     * the separator to AppUtils.joinStringsVarargs.
     */
    public static String joinPath(final String... fields) {
        return AppUtils.joinStringsVarargs(".", fields);
    }

    /**
     * Exactly one listener is called, and the keyed one takes precedence; anything a listener
     * throws is caught and logged, so it does not propagate out of the Realm change callback.
     */
    private static void notifyListener(final KeyedChangeListener changeListener,
                                       final List list,
                                       final String path,
                                       final ChangeListener failsafeChangeListener) {
        try {
            if (changeListener != null) {
                changeListener.accept(list, path);
            } else if (failsafeChangeListener != null) {
                failsafeChangeListener.accept(list);
            }
        } catch (Exception ignored) {
            Log.e("RealmUtils", "error in realm results change listener", ignored);
        }
    }

    /**
     * Starts with the given ids and appends the ancestor ids from collectCategoryIds, so the array
     * lists the requested ids first.
     */
    public static String[] withSubcategoryIds(final Realm realm, final List<String> categoryIds, final EntityType2 type) {
        ArrayList<String> finalCategories = new ArrayList<>(categoryIds);
        finalCategories.addAll(collectCategoryIds(realm, categoryIds, type));
        return finalCategories.toArray(new String[finalCategories.size()]);
    }

    /**
     * Realm matches the linked-list path if any scheduled day of a session equals the date, so
     * each session is counted once no matter how many of its days match.
     */
    public static Long countScheduledOn(final Realm realm, final ContentType type, final Date date) {
        return realm.where(PersistedSession.class).equalTo("typeString", type.name())
                .equalTo(joinPath("scheduledTopicDays", "date"), date)
                .count();
    }

    /**
     * Off the main thread the delegate is posted and runs later; on the main thread it runs
     * immediately, before this method returns.
     */
    private static void runOnUiThread(final Runnable delegate) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            new Handler(Looper.getMainLooper()).post(delegate);
            return;
        }

        delegate.run();
    }

    private static <T extends RealmObject> void observeResults(@NonNull final RealmResults<T> results,
                                                        final String keyPath,
                                                        final ChangeListener<List<T>> changeListener,
                                                        final KeyedChangeListener<List<T>, String> keyedListener) {

        // Realm change listeners may only be registered on a looper thread, and pendingResults is
        // not synchronized, so other threads are rejected outright.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("this method must be called on the ui thread");
        }

        // keeps the results referenced until they have been loaded
        pendingResults.add(results);
        results.addChangeListener(new RealmChangeListener<RealmResults<T>>() {
            @Override
            public void onChange(@NonNull RealmResults<T> loaded) {
                // Removing the listener first makes this a one-shot notification: later changes to
                // the same results are not delivered.
                results.removeChangeListener(this);
                RealmUtils.pendingResults.remove(results);
                Log.d("RealmUtils", "realm results loaded, call change listener");
                // Passes the original results object rather than the loaded argument; both refer
                // to the same live collection.
                RealmUtils.dispatchChange(changeListener, keyedListener, results, keyPath);
            }
        });
    }

    /**
     * Only the last range is compared, so ranges must arrive sorted by start. A range that starts
     * at or before the last end is joined to it: [10,51) then [25,66) becomes [10,66), and
     * touching ranges such as [0,21) and [21,42) also merge.
     */
    private static void mergeRange(final List<Pair<Integer, Integer>> ranges, final Pair<Integer, Integer> range) {
        if (ranges.isEmpty()) {
            ranges.add(range);
            return;
        }

        int lastIndex = ranges.size() - 1;
        final Pair<Integer, Integer> lastRange = ranges.get(lastIndex);
        if (range.first <= lastRange.second) {
            // The new end can be taken directly because ends grow with the sorted starts when
            // every window has the same width.
            ranges.set(lastIndex, new Pair<>(lastRange.first, range.second));
            return;
        }

        ranges.add(range);
    }

    /**
     * Lowercases the normalized name so index keys sort alphabetically; any key not starting with
     * a letter a–z is grouped under "#". An empty normalized name becomes "#" alone, and a null
     * name stays null.
     */
    public static String toIndexKey(final String name) {
        if (name == null) {
            return null;
        }

        String normalized = StringUtils.normalize(name).toLowerCase();
        if (normalized.isEmpty()) {
            return "#";
        }

        String firstLetter = String.valueOf(normalized.charAt(0));
        // Comparing one-character strings against "a" and "z" is the same as a character range
        // check; a name that already starts with "#" is kept unchanged rather than given a second
        // "#".
        if ("#".equals(firstLetter) || (firstLetter.compareTo("a") >= 0 && firstLetter.compareTo("z") <= 0)) {
            return normalized;
        }

        return "#" + normalized;
    }

    /**
     * Only uppercase Ä, Ö and Ü are searched; the TreeSet removes duplicate positions and sorts
     * them ascending, which mergeRange depends on.
     */
    private static List<Pair<Integer, Integer>> findUmlautRanges(final String text) {
        final TreeSet<Integer> umlauts = new TreeSet<>();
        umlauts.addAll(indexesOf(text, "Ä"));
        umlauts.addAll(indexesOf(text, "Ö"));
        umlauts.addAll(indexesOf(text, "Ü"));

        final List<Pair<Integer, Integer>> ranges = new ArrayList<>();
        for (Integer idx : umlauts) {
            final int prefixLength = 20;
            final int suffixLength = 20;
            // Each window spans 20 characters before the umlaut through 20 after it, with the end
            // exclusive, clamped to the text. At index 5 in a 100-character text this gives [0,
            // 26), and at index 30 it gives [10, 51).
            final int start = Math.max(idx - prefixLength, 0);
            final int end = Math.min(idx + suffixLength + 1, text.length());
            mergeRange(ranges, new Pair<>(start, end));
        }
        return ranges;
    }

    /**
     * Builds a root-first dotted path by prepending each ancestor: c under b under a yields
     * "a.b.c". If no category of that type is found, the plain id is returned.
     */
    public static String getCategoryPath(final Realm realm, final String categoryId, final EntityType2 type) {
        try (final CategoryRepository categories = CategoryRepository.builder().setRealm(realm).build()) {
            final Category category = categories.findCategory(categoryId, e -> matchesCategory(type, e));
            if (category == null) {
                return categoryId;
            }

            final StringBuilder path = new StringBuilder(categoryId);
            Category parent = category.getParentCategory();
            while (parent != null) {
                path.insert(0, parent.getCategoryId() + ".");
                parent = parent.getParentCategory();
            }

            return path.toString();
        } 
    }

    /**
     * Returns one substring per merged window, so neighbouring umlauts share a snippet; a null or
     * empty text, or one without capital umlauts, yields an empty list.
     */
    public static List<String> extractSnippets(final String text) {
        final List<String> snippets = new ArrayList<>();

        if (text == null || text.isEmpty()) {
            return snippets;
        }

        for (final Pair<Integer, Integer> range : findUmlautRanges(text)) {
            final String snippet = text.substring(range.first, range.second);
            snippets.add(snippet);
        }

        return snippets;
    }

    /**
     * Matches sessions of the type that are either live favorites (timestamp set and not deleted)
     * or have a non-empty note, so a deleted favorite with a note still appears.
     */
    public static RealmResults<PersistedSession> queryNotedFavorites(final Realm realm, final ContentType contentType) {
        return realm.where(PersistedSession.class).equalTo("typeString", contentType.name())
                .beginGroup()

                .beginGroup()
                .greaterThan("favoriteTimestamp", 0)
                .equalTo("favoriteDeleted", false)
                .endGroup()

                .or()

                .beginGroup()
                .isNotNull("notes")
                .isNotEmpty("notes")
                .endGroup()

                .endGroup()
                .findAll();
    }

    public static String[] getFavoriteIdArray(final Realm realm, final ContentType contentType) {
        List<String> ids = getFavoriteIds(realm, contentType);
        return ids.toArray(new String[ids.size()]);
    }

    /**
     * The same favorite rule as queryNotedFavorites, without the notes branch.
     */
    public static List<String> getFavoriteIds(final Realm realm, final ContentType contentType) {
        return Observable.fromIterable(realm.where(PersistedSession.class)
                .equalTo("typeString", contentType.name())
                .greaterThan("favoriteTimestamp", 0)
                .equalTo("favoriteDeleted", false)
                .findAll())
                .map(PersistedSession::getRemoteId)
                .distinct()
                .toList().blockingGet();
    }

    /**
     * A null date makes getScheduledIds return every session scheduled on any day.
     */
    public static String[] getIdArray(final Realm realm, final ContentType contentType) {
        return getScheduledIdArray(realm, contentType, null);
    }

    /**
     * Gathers every day from every scheduled session of the type and drops days without a date.
     * Sorting before distinct keeps the result ascending, because distinct keeps the first
     * occurrence.
     */
    public static List<Date> getScheduledDates(final Realm realm, final ContentType contentType) {
        return Observable.fromIterable(realm.where(PersistedSession.class)
                        .equalTo("typeString", contentType.name())
                        .isNotEmpty("scheduledTopicDays")
                        .findAll())
                .map(session -> getScheduledDayList(session))
                .flatMap(days -> Observable.fromIterable(days))
                .filter(day -> getDate(day) != null)
                .map(day -> getDate(day))
                .sorted()
                .distinct()
                .toList().blockingGet();
    }

    public static String[] getScheduledIdArray(final Realm realm, final ContentType contentType, final Date date) {
        List<String> scheduledIds = getScheduledIds(realm, contentType, date);
        return scheduledIds.toArray(new String[scheduledIds.size()]);
    }

    /**
     * With a date, sessions having any day on that date match; without one, sessions with at least
     * one scheduled day match.
     */
    public static List<String> getScheduledIds(final Realm realm, final ContentType type, final Date date) {
        RealmQuery<PersistedSession> persistedSessionRealmQuery = realm.where(PersistedSession.class).equalTo("typeString", type.name());

        if (date != null) {
            persistedSessionRealmQuery.equalTo(joinPath("scheduledTopicDays", "date"), date);
        } else {
            persistedSessionRealmQuery.isNotEmpty("scheduledTopicDays");
        }

        return Observable.fromIterable(persistedSessionRealmQuery.findAll())
                .map(PersistedSession::getRemoteId)
                .distinct()
                .toList().blockingGet();
    }

    public static String[] getViewedIdArray(final Realm realm, final ContentType type) {
        return getViewedIds(realm, type).toArray(new String[0]);
    }

    /**
     * Compares enum values, so categories whose type value is null never match.
     */
    private static boolean matchesCategory(final EntityType2 type, final Category category) throws Exception {
        return category.getTypeValue() == type;
    }

    /**
     * Declared to throw Exception so it fits RxJava's Function and Predicate interfaces, as do the
     * helpers below that the streams use.
     */
    private static RealmList<PersistedEntry> getScheduledDayList(PersistedSession persistedSession) throws Exception {
        return persistedSession.scheduledTopicDays;
    }

    /**
     * Reads the entry's date through W0; getScheduledDates skips entries where it is null.
     */
    private static Date getDate(PersistedEntry timestamp) throws Exception {
        return timestamp.W0();
    }

    private static boolean hasParent(Category category) throws Exception {
        return category.getParentCategory() != null;
    }

    /**
     * Call only after hasParent has returned true; collectCategoryIds filters first for that
     * reason.
     */
    private static String getParentName(Category category) throws Exception {
        return category.getParentCategory().getCategoryId();
    }

    private static boolean matchesType(ContentType contentType, PersistedSession bookmark) throws Exception {
        return bookmark.getContentType() == contentType;
    }
    /**
     * Delivers the loaded results once to the keyed listener together with the subject string,
     * which is passed through as the key.
     */
    public static <T extends RealmObject> void observeChanges(@NonNull final RealmResults<T> remainingUpdates,
                                                       final String subject,
                                                       @NonNull final KeyedChangeListener<List<T>, String> keyedChangeListener) {
        observeResults(remainingUpdates, subject, null, keyedChangeListener);
    }

    /**
     * Same one-shot delivery as observeChanges, but to a plain listener and without a key.
     */
    public static <T extends RealmObject> void observeList(@NonNull final RealmResults<T> results,
                                                    @NonNull final ChangeListener<List<T>> changeListener) {
        observeResults(results, null, changeListener, null);
    }

    private static <T extends RealmObject> void dispatchChange(final ChangeListener<List<T>> changeListener, final KeyedChangeListener<List<T>, String> keyedChangeListener, @NonNull final List<T> list, final String keyPath) {
        // Called from the Realm listener on the main thread, so runOnUiThread normally runs the
        // notification inline.
        runOnUiThread(() -> notifyListener(keyedChangeListener, list, keyPath, changeListener));
    }
}
