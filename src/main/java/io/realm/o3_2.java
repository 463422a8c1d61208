/*
 * Backs NewsItem objects with rows of a Realm table. o3_2 subclasses NewsItem and overrides its
 * accessors to read or write one Row through proxyState, at column indices that a_2 resolves from
 * the schema by property name. Static helpers move object graphs in and out of the table:
 * copyOrUpdate picks copy (new row) or update (existing row found by the realmId key);
 * createDetachedCopy builds plain NewsItem trees down to a depth limit; insert, insertList,
 * insertOrUpdate and insertOrUpdateList write straight to the native table and return or cache row
 * keys. Each helper recurses into linked objects through the matching helper of the linked type
 * and shares one identity cache across the whole walk, so an object reached twice maps to one row
 * and cycles end. The constructor relies on proxyState being set, and the two places here that
 * construct proxies fill the object context that q8 reads just before doing so.
 */
package io.realm;

import app.category2.CategoryBinding;
import app.files.RemoteFile;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import app.data.realm.Link;
import matchdata.Exhibitor;
import news.NewsItem;
import news.NewsSource;
import app.persons.PersonBinding;
import tag.Tag;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class o3_2 extends NewsItem
    implements RealmObjectProxy {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance
     * rather than rebuilding it.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for this proxy's table, assigned in q8 from the object context. Every getter
     * and setter indexes the row through it, so it must be set before any accessor runs.
     */
    private a_2 columnInfo;
    /**
     * Null until q8 runs. q8 leaves an already set value alone, so each proxy keeps the state it
     * was first given.
     */
    private ProxyState<NewsItem> proxyState;
    /**
     * Lazily created by getAttendees from the row's list at categoryBindingsIndex and returned on
     * later calls, so every caller of one proxy shares a single RealmList.
     */
    private RealmList<CategoryBinding> categoryBindingsList;
    /**
     * Same lazy cache for getHosts, built on the list at mediaIndex.
     */
    private RealmList<RemoteFile> mediaList;
    /**
     * Same lazy cache for getVenues, built on the list at linksIndex.
     */
    private RealmList<Link> linksList;
    /**
     * Same lazy cache for getReminders, built on the list at tagsIndex.
     */
    private RealmList<Tag> tagsList;
    /**
     * Same lazy cache for getGuests, built on the list at personBindingsIndex.
     */
    private RealmList<PersonBinding> personBindingsList;

    /**
     * Calls k() on proxyState, so proxyState must already be assigned when this body runs. In this
     * file, construction happens in createRealmObject and copyOrUpdate. Each does so right after
     * objectContext.g(...) and before objectContext.a(), and q8 takes its values from that same
     * context.
     */
    o3_2() {
        proxyState.k();
    }

    /**
     * Creates a fresh row for newObject in three steps. First, every scalar property is handed to
     * one OsObjectBuilder. Second, the row is created, wrapped in a proxy and cached under
     * newObject. Only then are single links and lists filled in, through the proxy's own setters.
     * The update flag is not applied to this row itself; it is passed down so that linked objects
     * are copied or updated in the same mode as the caller asked.
     */
    public static NewsItem copy(Realm realm, a_2 columnInfo, NewsItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A hit means newObject was already copied earlier in this same walk. Returning that proxy
        // keeps one row per source object, even when the object is reached along several paths.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NewsItem) cachedRealmObject;
        }

        NewsItem realmObject = newObject;
        // The NewsItem table from f1 receives the new row; the import flags go to the builder
        // unchanged.
        Table table = realm.f1(NewsItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Add all non-"object reference" fields
        builder.W0(columnInfo.realmIdIndex, realmObject.getName());
        // getCount is an int and is passed on to dataSourcesIndex, an INTEGER column; getCount on
        // a proxy reads it back with a cast to int.
        builder.Q0(columnInfo.dataSourcesIndex, realmObject.getCount());
        builder.M0(columnInfo.confirmedIndex, realmObject.isPublic());
        builder.W0(columnInfo.orderKeyIndex, realmObject.getSummary());
        builder.W0(columnInfo.titleIndex, realmObject.getNote());
        builder.W0(columnInfo.subtitleIndex, realmObject.getUrl());
        builder.W0(columnInfo.descriptionIndex, realmObject.getCategory());
        builder.W0(columnInfo.linkIndex, realmObject.getColor());
        builder.W0(columnInfo.thumbnailUrlIndex, realmObject.getDetails());
        builder.W0(columnInfo.backgroundPictureUrlIndex, realmObject.getTitle());
        // getEventDate may return null; the value is handed on unchanged, and getEventDate on a
        // proxy maps a null column back to null.
        builder.N0(columnInfo.publicationDateIndex, realmObject.getEventDate());
        builder.W0(columnInfo.lowerCaseSearchStringIndex, realmObject.getTag());
        builder.W0(columnInfo.typeNameIndex, realmObject.getLocation());
        builder.W0(columnInfo.externalUrlIndex, realmObject.getTimeZone());
        // Create the underlying object and cache it before setting any object/objectlist references
        Row row = builder.Y0();
        // createRealmObject fills the object context with this row and NewsItem's column info. The
        // proxy it returns therefore works on the row the builder just created.
        o3_2 realmObjectCopy = createRealmObject(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        
        NewsSource scheduleObj = realmObject.getSchedule();
        // A null link on the source is written as an explicit setSchedule(null) on the copy,
        // rather than being left unset.
        if (scheduleObj == null) {
            realmObjectCopy.setSchedule(null);
        } else {
            // Linked objects already copied in this walk are reused. Two news items pointing at
            // one source object therefore end up linking to one row.
            NewsSource cacheschedule = (NewsSource) cache.get(scheduleObj);
            if (cacheschedule != null) {
                realmObjectCopy.setSchedule(cacheschedule);
            } else {
                // Otherwise the NewsSource goes to q3_2.copyOrUpdate with that type's column info
                // from y0().h. It shares the cache and flags, so the nested walk sees everything
                // copied so far.
                realmObjectCopy.setSchedule(q3_2.copyOrUpdate(realm, (q3_2.a_2) realm.y0().h(NewsSource.class), scheduleObj, update, cache, flags));
            }
        }
        
        // Organizer link, with the same three cases: null clears it, a cached copy is reused, and
        // anything else goes through o2_2.copyOrUpdate.
        Exhibitor organizerObj = realmObject.getOrganizer();
        if (organizerObj == null) {
            realmObjectCopy.setOrganizer(null);
        } else {
            Exhibitor cacheorganizer = (Exhibitor) cache.get(organizerObj);
            if (cacheorganizer != null) {
                realmObjectCopy.setOrganizer(cacheorganizer);
            } else {
                realmObjectCopy.setOrganizer(o2_2.copyOrUpdate(realm, (o2_2.a_2) realm.y0().h(Exhibitor.class), organizerObj, update, cache, flags));
            }
        }
        
        // A null source list leaves the copy's list as it was created. A non-null list replaces it
        // with the source items, in source order.
        RealmList<CategoryBinding> attendeesList = realmObject.getAttendees();
        if (attendeesList != null) {
            RealmList<CategoryBinding> attendeesRealmList = realmObjectCopy.getAttendees();
            // Clearing first means the result holds exactly the source items, with nothing
            // appended after older content.
            attendeesRealmList.clear();
            // Index loop over the source list. Each element resolves to its cached copy or a fresh
            // o1_2.copyOrUpdate result before being appended, so a duplicate item appears twice,
            // pointing at one row.
            for (int i = 0; i < attendeesList.size(); i++) {
                CategoryBinding attendeesItem = attendeesList.get(i);
                CategoryBinding cacheattendees = (CategoryBinding) cache.get(attendeesItem);
                if (cacheattendees != null) {
                    attendeesRealmList.add(cacheattendees);
                } else {
                    attendeesRealmList.add(o1_2.copyOrUpdate(realm, (o1_2.a_2) realm.y0().h(CategoryBinding.class), attendeesItem, update, cache, flags));
                }
            }
        }
        
        // Hosts list, following the same rule; RemoteFile items go through s2_2.copyOrUpdate when
        // not cached.
        RealmList<RemoteFile> hostsList = realmObject.getHosts();
        if (hostsList != null) {
            RealmList<RemoteFile> hostsRealmList = realmObjectCopy.getHosts();
            hostsRealmList.clear();
            for (int i = 0; i < hostsList.size(); i++) {
                RemoteFile hostsItem = hostsList.get(i);
                RemoteFile cachehosts = (RemoteFile) cache.get(hostsItem);
                if (cachehosts != null) {
                    hostsRealmList.add(cachehosts);
                } else {
                    hostsRealmList.add(s2_2.copyOrUpdate(realm, (s2_2.a_2) realm.y0().h(RemoteFile.class), hostsItem, update, cache, flags));
                }
            }
        }
        
        // Venues list, same rule; Link items go through i3_2.copyOrUpdate when not cached.
        RealmList<Link> venuesList = realmObject.getVenues();
        if (venuesList != null) {
            RealmList<Link> venuesRealmList = realmObjectCopy.getVenues();
            venuesRealmList.clear();
            for (int i = 0; i < venuesList.size(); i++) {
                Link venuesItem = venuesList.get(i);
                Link cachevenues = (Link) cache.get(venuesItem);
                if (cachevenues != null) {
                    venuesRealmList.add(cachevenues);
                } else {
                    venuesRealmList.add(i3_2.copyOrUpdate(realm, (i3_2.a_2) realm.y0().h(Link.class), venuesItem, update, cache, flags));
                }
            }
        }
        
        // Reminders list, same rule; Tag items go through g5_2.copyOrUpdate when not cached.
        RealmList<Tag> remindersList = realmObject.getReminders();
        if (remindersList != null) {
            RealmList<Tag> remindersRealmList = realmObjectCopy.getReminders();
            remindersRealmList.clear();
            for (int i = 0; i < remindersList.size(); i++) {
                Tag remindersItem = remindersList.get(i);
                Tag cachereminders = (Tag) cache.get(remindersItem);
                if (cachereminders != null) {
                    remindersRealmList.add(cachereminders);
                } else {
                    remindersRealmList.add(g5_2.copyOrUpdate(realm, (g5_2.a_2) realm.y0().h(Tag.class), remindersItem, update, cache, flags));
                }
            }
        }
        
        // Guests list, same rule; PersonBinding items go through w3_2.copyOrUpdate when not
        // cached.
        RealmList<PersonBinding> guestsList = realmObject.getGuests();
        if (guestsList != null) {
            RealmList<PersonBinding> guestsRealmList = realmObjectCopy.getGuests();
            guestsRealmList.clear();
            for (int i = 0; i < guestsList.size(); i++) {
                PersonBinding guestsItem = guestsList.get(i);
                PersonBinding cacheguests = (PersonBinding) cache.get(guestsItem);
                if (cacheguests != null) {
                    guestsRealmList.add(cacheguests);
                } else {
                    guestsRealmList.add(w3_2.copyOrUpdate(realm, (w3_2.a_2) realm.y0().h(PersonBinding.class), guestsItem, update, cache, flags));
                }
            }
        }
        
        // The returned proxy is the value cached for newObject, so a later lookup of newObject in
        // the same cache yields this very object.
        return realmObjectCopy;
    }

    /**
     * Decides how an object enters this Realm. A proxy whose realm has the same path is returned
     * as is. A proxy whose realm has a different b raises IllegalArgumentException. An object
     * already in the cache returns its cached proxy. Otherwise, with update true, the row whose
     * realmId column matches getName is looked up; if one is found, a proxy for it is built and
     * filled by update. With no match, or with update false, copy creates a new row. Example:
     * update true and no row keyed "n1" gives rowIndex -1, canUpdate becomes false, and copy runs.
     */
    public static NewsItem copyOrUpdate(Realm realm, a_2 columnInfo, NewsItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies for which RealmObject.Ka returns false are checked here; anything else
        // falls through to the cache check and key lookup.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // A proxy whose s5().e() is null skips both the b check and the path check.
            if (realmObjectProxy.s5().e() != null) {
                BaseRealm otherRealm = realmObjectProxy.s5().e();
                // The two realms are compared by their b fields; a mismatch stops the call before
                // anything is cached or written.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the proxy already belongs to this Realm file, so no copy is made
                // and the very same instance comes back.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched before the branches, but used only when an existing row is found, to hand realm,
        // row and column info to the new proxy.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NewsItem) cachedRealmObject;
        }

        NewsItem realmObject = null;
        // Starts equal to update and drops to false when no row matches the key, which turns the
        // final choice into copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f1(NewsItem.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            // Searches the realmIdIndex column for getName; -1 means no row carries that key.
            long rowIndex = table.h(pkColumnIndex, object.getName());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    // The context receives the found row and this type's column info just before
                    // the proxy is constructed. objectContext.a() sits in finally, so it runs even
                    // when construction throws.
                    objectContext.g(realm, table.u(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new o3_2();
                    // Cached before update runs, so links in the incoming graph that lead back to
                    // object resolve to this proxy instead of starting another copy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // update overwrites the found row from object; copy creates a new row. Both get the same
        // cache and flags.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a plain NewsItem holding this proxy's values, following links and lists one level
     * deeper at each step. It returns null for null input, or when currentDepth exceeds maxDepth.
     * The cache maps each managed object to its copy plus the depth at which the copy was filled,
     * so shared and cyclic references produce shared copies. Example with maxDepth 2: an object
     * first reached at depth 2 gets its lists set to null. If it is reached again at depth 1, then
     * 1 < 2, so its cached copy is refilled at depth 1 and now receives lists copied down to depth
     * 2.
     */
    public static NewsItem createDetachedCopy(NewsItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NewsItem unmanagedObject;
        // First visit: the empty copy is cached with its depth before any field is filled, so a
        // cycle leading back to realmObject returns this copy instead of recursing.
        if (cachedObject == null) {
            unmanagedObject = new NewsItem();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Already filled at this depth or a shallower one, so it holds at least as much as
                // a copy made from here would. It is returned unchanged.
                return (NewsItem) cachedObject.b;
            } else {
                // Reached at a shallower depth than before. The same instance is refilled below
                // and its recorded depth lowered, so every holder of this copy sees the extra
                // levels.
                unmanagedObject = (NewsItem) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        
        // Deep copy of realmId
        unmanagedObject.setName(realmObject.getName());
        
        // Deep copy of dataSources
        unmanagedObject.setCount(realmObject.getCount());
        
        // Deep copy of confirmed
        unmanagedObject.setPublic(realmObject.isPublic());
        
        // Deep copy of newsSource
        unmanagedObject.setSchedule(q3_2.createDetachedCopy(realmObject.getSchedule(), currentDepth + 1, maxDepth, cache));
        
        // Deep copy of orderKey
        unmanagedObject.setSummary(realmObject.getSummary());
        
        // Deep copy of title
        unmanagedObject.setColor(realmObject.getNote());
        
        // Deep copy of subtitle
        unmanagedObject.setTitle(realmObject.getUrl());
        
        // Deep copy of description
        unmanagedObject.setCategory(realmObject.getCategory());
        
        // Deep copy of link
        unmanagedObject.setUrl(realmObject.getColor());
        
        // Deep copy of thumbnailUrl
        unmanagedObject.setLocation(realmObject.getDetails());
        
        // Deep copy of backgroundPictureUrl
        unmanagedObject.setNote(realmObject.getTitle());
        
        // Deep copy of publicationDate
        unmanagedObject.setEventDate(realmObject.getEventDate());
        
        // Deep copy of exhibitor
        unmanagedObject.setOrganizer(o2_2.createDetachedCopy(realmObject.getOrganizer(), currentDepth + 1, maxDepth, cache));
        
        // Deep copy of lowerCaseSearchString
        unmanagedObject.setTag(realmObject.getTag());
        
        // Deep copy of typeName
        unmanagedObject.setDetails(realmObject.getLocation());
        
        // Deep copy of externalUrl
        unmanagedObject.setTimeZone(realmObject.getTimeZone());
        
        // Deep copy of categoryBindings
        if (currentDepth == maxDepth) {
            // Single links above were detached at currentDepth + 1, which exceeds maxDepth when
            // currentDepth == maxDepth, so they come back null. Lists at that depth are likewise
            // set to null here, not to empty lists.
            unmanagedObject.setAttendees(null);
        } else {
            // Below the limit, each managed item is detached at nextDepth and appended in order.
            // nextDepth is at most maxDepth here, so the depth check alone cuts off no item,
            // though the items' own lists may end up null.
            RealmList<CategoryBinding> managedlistValue = realmObject.getAttendees();
            RealmList<CategoryBinding> unmanagedlistValue = new RealmList<CategoryBinding>();
            // The new list is attached to the copy before it is filled, and the same instance is
            // then filled in place.
            unmanagedObject.setAttendees(unmanagedlistValue);
            int nextDepth = currentDepth + 1;
            int size = managedlistValue.size();
            for (int i = 0; i < size; i++) {
                CategoryBinding item = o1_2.createDetachedCopy(managedlistValue.get(i), nextDepth, maxDepth, cache);
                unmanagedlistValue.add(item);
            }
        }
        
        // Deep copy of media
        if (currentDepth == maxDepth) {
            // Hosts list, handled the same way: null at the limit, otherwise items are detached
            // through s2_2 at nextDepth.
            unmanagedObject.setHosts(null);
        } else {
            RealmList<RemoteFile> managedlistValue = realmObject.getHosts();
            RealmList<RemoteFile> unmanagedlistValue = new RealmList<RemoteFile>();
            unmanagedObject.setHosts(unmanagedlistValue);
            int nextDepth = currentDepth + 1;
            int size = managedlistValue.size();
            for (int i = 0; i < size; i++) {
                RemoteFile item = s2_2.createDetachedCopy(managedlistValue.get(i), nextDepth, maxDepth, cache);
                unmanagedlistValue.add(item);
            }
        }
        
        // Deep copy of links
        if (currentDepth == maxDepth) {
            // Venues list: null at the limit, otherwise items are detached through i3_2.
            unmanagedObject.setVenues(null);
        } else {
            RealmList<Link> managedlistValue = realmObject.getVenues();
            RealmList<Link> unmanagedlistValue = new RealmList<Link>();
            unmanagedObject.setVenues(unmanagedlistValue);
            int nextDepth = currentDepth + 1;
            int size = managedlistValue.size();
            for (int i = 0; i < size; i++) {
                Link item = i3_2.createDetachedCopy(managedlistValue.get(i), nextDepth, maxDepth, cache);
                unmanagedlistValue.add(item);
            }
        }
        
        // Deep copy of tags
        if (currentDepth == maxDepth) {
            // Reminders list: null at the limit, otherwise items are detached through g5_2.
            unmanagedObject.setReminders(null);
        } else {
            RealmList<Tag> managedlistValue = realmObject.getReminders();
            RealmList<Tag> unmanagedlistValue = new RealmList<Tag>();
            unmanagedObject.setReminders(unmanagedlistValue);
            int nextDepth = currentDepth + 1;
            int size = managedlistValue.size();
            for (int i = 0; i < size; i++) {
                Tag item = g5_2.createDetachedCopy(managedlistValue.get(i), nextDepth, maxDepth, cache);
                unmanagedlistValue.add(item);
            }
        }
        
        // Deep copy of personBindings
        if (currentDepth == maxDepth) {
            // Guests list: null at the limit, otherwise items are detached through w3_2.
            unmanagedObject.setGuests(null);
        } else {
            RealmList<PersonBinding> managedlistValue = realmObject.getGuests();
            RealmList<PersonBinding> unmanagedlistValue = new RealmList<PersonBinding>();
            unmanagedObject.setGuests(unmanagedlistValue);
            int nextDepth = currentDepth + 1;
            int size = managedlistValue.size();
            for (int i = 0; i < size; i++) {
                PersonBinding item = w3_2.createDetachedCopy(managedlistValue.get(i), nextDepth, maxDepth, cache);
                unmanagedlistValue.add(item);
            }
        }
        // This instance may already sit in the cache and in other copies' fields. That is why
        // refilling it on a shallower visit updates every place that holds it.
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every property of newObject, gathering all of
     * them in one OsObjectBuilder that builder.Z0 finishes. Linked objects resolve through the
     * cache, or through their type's copyOrUpdate with update fixed to true, whatever mode the
     * caller used. Unlike copy, a null list here becomes an empty list in the builder, so the
     * stored list ends up empty rather than keeping its old items. Returns realmObject itself, the
     * proxy that copyOrUpdate created and cached.
     */
    static NewsItem update(Realm realm, a_2 columnInfo, NewsItem realmObject, NewsItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f1(NewsItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // realmId is passed again with the value the row was found by, so the key column is given
        // the same value it already holds.
        builder.W0(columnInfo.realmIdIndex, newObject.getName());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getCount());
        builder.M0(columnInfo.confirmedIndex, newObject.isPublic());
        
        // A null link and a set link take different builder calls at newsSourceIndex. A set link
        // is first resolved to a managed object, through the cache or q3_2.copyOrUpdate.
        NewsSource scheduleObj = newObject.getSchedule();
        if (scheduleObj == null) {
            builder.T0(columnInfo.newsSourceIndex);
        } else {
            NewsSource cacheschedule = (NewsSource) cache.get(scheduleObj);
            if (cacheschedule != null) {
                builder.U0(columnInfo.newsSourceIndex, cacheschedule);
            } else {
                builder.U0(columnInfo.newsSourceIndex, q3_2.copyOrUpdate(realm, (q3_2.a_2) realm.y0().h(NewsSource.class), scheduleObj, true, cache, flags));
            }
        }
        
        builder.W0(columnInfo.orderKeyIndex, newObject.getSummary());
        builder.W0(columnInfo.titleIndex, newObject.getNote());
        builder.W0(columnInfo.subtitleIndex, newObject.getUrl());
        builder.W0(columnInfo.descriptionIndex, newObject.getCategory());
        builder.W0(columnInfo.linkIndex, newObject.getColor());
        builder.W0(columnInfo.thumbnailUrlIndex, newObject.getDetails());
        builder.W0(columnInfo.backgroundPictureUrlIndex, newObject.getTitle());
        builder.N0(columnInfo.publicationDateIndex, newObject.getEventDate());
        
        // Organizer link at exhibitorIndex: null and non-null take separate builder calls, and a
        // non-null value is resolved via the cache or o2_2.copyOrUpdate.
        Exhibitor organizerObj = newObject.getOrganizer();
        if (organizerObj == null) {
            builder.T0(columnInfo.exhibitorIndex);
        } else {
            Exhibitor cacheorganizer = (Exhibitor) cache.get(organizerObj);
            if (cacheorganizer != null) {
                builder.U0(columnInfo.exhibitorIndex, cacheorganizer);
            } else {
                builder.U0(columnInfo.exhibitorIndex, o2_2.copyOrUpdate(realm, (o2_2.a_2) realm.y0().h(Exhibitor.class), organizerObj, true, cache, flags));
            }
        }
        
        builder.W0(columnInfo.lowerCaseSearchStringIndex, newObject.getTag());
        builder.W0(columnInfo.typeNameIndex, newObject.getLocation());
        builder.W0(columnInfo.externalUrlIndex, newObject.getTimeZone());
        // Each list is rebuilt as a new RealmList of resolved items and handed to the builder
        // whole, so the stored list afterwards holds these items in source order.
        RealmList<CategoryBinding> attendeesList = newObject.getAttendees();
        if (attendeesList != null) {
            RealmList<CategoryBinding> attendeesManagedCopy = new RealmList<CategoryBinding>();
            for (int i = 0; i < attendeesList.size(); i++) {
                CategoryBinding attendeesItem = attendeesList.get(i);
                CategoryBinding cacheattendees = (CategoryBinding) cache.get(attendeesItem);
                if (cacheattendees != null) {
                    attendeesManagedCopy.add(cacheattendees);
                } else {
                    attendeesManagedCopy.add(o1_2.copyOrUpdate(realm, (o1_2.a_2) realm.y0().h(CategoryBinding.class), attendeesItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.categoryBindingsIndex, attendeesManagedCopy);
        } else {
            // A null source list turns into an empty list, so updating with a null list empties
            // the stored one.
            builder.V0(columnInfo.categoryBindingsIndex, new RealmList<CategoryBinding>());
        }
        
        // Hosts list at mediaIndex, handled the same way, with items resolved via s2_2 and null
        // becoming an empty list.
        RealmList<RemoteFile> hostsList = newObject.getHosts();
        if (hostsList != null) {
            RealmList<RemoteFile> hostsManagedCopy = new RealmList<RemoteFile>();
            for (int i = 0; i < hostsList.size(); i++) {
                RemoteFile hostsItem = hostsList.get(i);
                RemoteFile cachehosts = (RemoteFile) cache.get(hostsItem);
                if (cachehosts != null) {
                    hostsManagedCopy.add(cachehosts);
                } else {
                    hostsManagedCopy.add(s2_2.copyOrUpdate(realm, (s2_2.a_2) realm.y0().h(RemoteFile.class), hostsItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.mediaIndex, hostsManagedCopy);
        } else {
            builder.V0(columnInfo.mediaIndex, new RealmList<RemoteFile>());
        }
        
        // Venues list at linksIndex, with items via i3_2 and null becoming an empty list.
        RealmList<Link> venuesList = newObject.getVenues();
        if (venuesList != null) {
            RealmList<Link> venuesManagedCopy = new RealmList<Link>();
            for (int i = 0; i < venuesList.size(); i++) {
                Link venuesItem = venuesList.get(i);
                Link cachevenues = (Link) cache.get(venuesItem);
                if (cachevenues != null) {
                    venuesManagedCopy.add(cachevenues);
                } else {
                    venuesManagedCopy.add(i3_2.copyOrUpdate(realm, (i3_2.a_2) realm.y0().h(Link.class), venuesItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.linksIndex, venuesManagedCopy);
        } else {
            builder.V0(columnInfo.linksIndex, new RealmList<Link>());
        }
        
        // Reminders list at tagsIndex, with items via g5_2 and null becoming an empty list.
        RealmList<Tag> remindersList = newObject.getReminders();
        if (remindersList != null) {
            RealmList<Tag> remindersManagedCopy = new RealmList<Tag>();
            for (int i = 0; i < remindersList.size(); i++) {
                Tag remindersItem = remindersList.get(i);
                Tag cachereminders = (Tag) cache.get(remindersItem);
                if (cachereminders != null) {
                    remindersManagedCopy.add(cachereminders);
                } else {
                    remindersManagedCopy.add(g5_2.copyOrUpdate(realm, (g5_2.a_2) realm.y0().h(Tag.class), remindersItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.tagsIndex, remindersManagedCopy);
        } else {
            builder.V0(columnInfo.tagsIndex, new RealmList<Tag>());
        }
        
        // Guests list at personBindingsIndex, with items via w3_2 and null becoming an empty list.
        RealmList<PersonBinding> guestsList = newObject.getGuests();
        if (guestsList != null) {
            RealmList<PersonBinding> guestsManagedCopy = new RealmList<PersonBinding>();
            for (int i = 0; i < guestsList.size(); i++) {
                PersonBinding guestsItem = guestsList.get(i);
                PersonBinding cacheguests = (PersonBinding) cache.get(guestsItem);
                if (cacheguests != null) {
                    guestsManagedCopy.add(cacheguests);
                } else {
                    guestsManagedCopy.add(w3_2.copyOrUpdate(realm, (w3_2.a_2) realm.y0().h(PersonBinding.class), guestsItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.personBindingsIndex, guestsManagedCopy);
        } else {
            builder.V0(columnInfo.personBindingsIndex, new RealmList<PersonBinding>());
        }
        
        builder.Z0();
        // The same proxy that copyOrUpdate cached, so the cache and the caller hold one object for
        // this row.
        return realmObject;
    }

    
    /**
     * Writes object into the NewsItem table straight through native Table calls, without creating
     * proxies, and returns the row key. A proxy of a Realm with the same path just returns its own
     * key and writes nothing. A row with the same realmId key is looked up first, and a row is
     * created with that key when none exists. Null properties are skipped rather than written. The
     * cache maps each written object to its key and is filled before any link is followed, so
     * cycles and shared objects resolve to rows already written.
     */
    public static long insert(Realm realm, NewsItem object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(NewsItem.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(NewsItem.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        // A null key skips the lookup and leaves rowIndex at -1, so a row is created with a null
        // key.
        String primaryKeyValue = object.getName();
        long rowIndex = -1;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1) {
            // createRowWithPrimaryKey returns the new row's key, which every native call below
            // uses to address the row.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.P(primaryKeyValue);
        }
        // Cached before any link is followed, so a linked object that points back to object gets
        // this key instead of being inserted a second time.
        cache.put(object, rowIndex);
        // getCount, an int, is stored through nativeSetLong into dataSourcesIndex; the boolean
        // follows at confirmedIndex.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isPublic(), false);
        
        // A linked NewsSource is inserted through q3_2.insert unless the cache already holds its
        // key. A null link is skipped, not nullified.
        NewsSource scheduleObj = object.getSchedule();
        if (scheduleObj != null) {
            Long cacheschedule = cache.get(scheduleObj);
            if (cacheschedule == null) {
                cacheschedule = q3_2.insert(realm, scheduleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.newsSourceIndex, rowIndex, cacheschedule, false);
        }
        // Each string is written only when non-null. A null value is skipped rather than written
        // as null, so the column keeps whatever the row already had.
        String realmIdValue = object.getSummary();
        if (realmIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmIdValue, false);
        }
        String realmIdValue1 = object.getNote();
        if (realmIdValue1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmIdValue1, false);
        }
        String realmIdValue2 = object.getUrl();
        if (realmIdValue2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmIdValue2, false);
        }
        String realmIdValue3 = object.getCategory();
        if (realmIdValue3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmIdValue3, false);
        }
        String realmIdValue4 = object.getColor();
        if (realmIdValue4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmIdValue4, false);
        }
        String realmIdValue5 = object.getDetails();
        if (realmIdValue5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmIdValue5, false);
        }
        String realmIdValue6 = object.getTitle();
        if (realmIdValue6 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, realmIdValue6, false);
        }
        // The date is stored as the milliseconds from getTime; a null date is skipped like the
        // strings.
        Date realmIdValue7 = object.getEventDate();
        if (realmIdValue7 != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.publicationDateIndex, rowIndex, realmIdValue7.getTime(), false);
        }
        
        // Organizer link, with the same pattern: cached key or o2_2.insert, then nativeSetLink at
        // exhibitorIndex; null is skipped.
        Exhibitor organizerObj = object.getOrganizer();
        if (organizerObj != null) {
            Long cacheorganizer = cache.get(organizerObj);
            if (cacheorganizer == null) {
                cacheorganizer = o2_2.insert(realm, organizerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorIndex, rowIndex, cacheorganizer, false);
        }
        String realmIdValue8 = object.getTag();
        if (realmIdValue8 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmIdValue8, false);
        }
        String realmIdValue9 = object.getLocation();
        if (realmIdValue9 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, realmIdValue9, false);
        }
        String realmIdValue10 = object.getTimeZone();
        if (realmIdValue10 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.externalUrlIndex, rowIndex, realmIdValue10, false);
        }
        
        // Lists are appended item by item to the row's OsList, each item's key coming from the
        // cache or a recursive insert, in source order. A null list is skipped and nothing is
        // removed from the stored list.
        RealmList<CategoryBinding> categoryBindingsList = object.getAttendees();
        if (categoryBindingsList != null) {
            OsList categoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
            for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    cacheItemIndexcategoryBindings = o1_2.insert(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.k(cacheItemIndexcategoryBindings);
            }
        }
        
        // Hosts list at mediaIndex, with uncached items inserted through s2_2.insert and appended
        // in order.
        RealmList<RemoteFile> mediaList = object.getHosts();
        if (mediaList != null) {
            OsList mediaOsList = new OsList(table.u(rowIndex), columnInfo.mediaIndex);
            for (RemoteFile mediaItem : mediaList) {
                Long cacheItemIndexmedia = cache.get(mediaItem);
                if (cacheItemIndexmedia == null) {
                    cacheItemIndexmedia = s2_2.insert(realm, mediaItem, cache);
                }
                mediaOsList.k(cacheItemIndexmedia);
            }
        }
        
        // Venues list at linksIndex, with uncached items inserted through i3_2.insert.
        RealmList<Link> linksList = object.getVenues();
        if (linksList != null) {
            OsList linksOsList = new OsList(table.u(rowIndex), columnInfo.linksIndex);
            for (Link linksItem : linksList) {
                Long cacheItemIndexlinks = cache.get(linksItem);
                if (cacheItemIndexlinks == null) {
                    cacheItemIndexlinks = i3_2.insert(realm, linksItem, cache);
                }
                linksOsList.k(cacheItemIndexlinks);
            }
        }
        
        // Reminders list at tagsIndex, with uncached items inserted through g5_2.insert.
        RealmList<Tag> tagsList = object.getReminders();
        if (tagsList != null) {
            OsList tagsOsList = new OsList(table.u(rowIndex), columnInfo.tagsIndex);
            for (Tag tagsItem : tagsList) {
                Long cacheItemIndextags = cache.get(tagsItem);
                if (cacheItemIndextags == null) {
                    cacheItemIndextags = g5_2.insert(realm, tagsItem, cache);
                }
                tagsOsList.k(cacheItemIndextags);
            }
        }
        
        // Guests list at personBindingsIndex, with uncached items inserted through w3_2.insert.
        RealmList<PersonBinding> personBindingsList = object.getGuests();
        if (personBindingsList != null) {
            OsList personBindingsOsList = new OsList(table.u(rowIndex), columnInfo.personBindingsIndex);
            for (PersonBinding personBindingsItem : personBindingsList) {
                Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                if (cacheItemIndexpersonBindings == null) {
                    cacheItemIndexpersonBindings = w3_2.insert(realm, personBindingsItem, cache);
                }
                personBindingsOsList.k(cacheItemIndexpersonBindings);
            }
        }
        
        // The key of the found or created row, which is also the value the cache now holds for
        // object.
        return rowIndex;
    }

    /**
     * Runs the insert steps for each object from the iterator, sharing one table, native pointer
     * and column-info lookup. Objects already in the cache are skipped, so duplicates in the
     * iterator, and objects written earlier through links, are written once. Nothing is returned;
     * callers read the row keys from the cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(NewsItem.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(NewsItem.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        NewsItem object = null;
        while (objects.hasNext()) {
            object = (NewsItem) objects.next();
            // A key may already be present because an earlier item linked to this one and inserted
            // it recursively.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                    // Same-path proxies are recorded with their own row key and not written again.
                    cache.put(object, realmObjectProxy.s5().f().getObjectKey());
                    continue;
                }
            }
            // From here the per-object steps match insert: key lookup, row creation on a miss,
            // cache entry, then columns, links and lists.
            String primaryKeyValue = object.getName();
            long rowIndex = -1;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.P(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getCount(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isPublic(), false);
            
            NewsSource scheduleObj = object.getSchedule();
            if (scheduleObj != null) {
                Long cacheschedule = cache.get(scheduleObj);
                if (cacheschedule == null) {
                    cacheschedule = q3_2.insert(realm, scheduleObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.newsSourceIndex, rowIndex, cacheschedule, false);
            }
            String realmIdValue = object.getSummary();
            if (realmIdValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmIdValue, false);
            }
            String realmIdValue1 = object.getNote();
            if (realmIdValue1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmIdValue1, false);
            }
            String realmIdValue2 = object.getUrl();
            if (realmIdValue2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmIdValue2, false);
            }
            String realmIdValue3 = object.getCategory();
            if (realmIdValue3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmIdValue3, false);
            }
            String realmIdValue4 = object.getColor();
            if (realmIdValue4 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmIdValue4, false);
            }
            String realmIdValue5 = object.getDetails();
            if (realmIdValue5 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmIdValue5, false);
            }
            String realmIdValue6 = object.getTitle();
            if (realmIdValue6 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, realmIdValue6, false);
            }
            Date realmIdValue7 = object.getEventDate();
            if (realmIdValue7 != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.publicationDateIndex, rowIndex, realmIdValue7.getTime(), false);
            }
            
            Exhibitor organizerObj = object.getOrganizer();
            if (organizerObj != null) {
                Long cacheorganizer = cache.get(organizerObj);
                if (cacheorganizer == null) {
                    cacheorganizer = o2_2.insert(realm, organizerObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorIndex, rowIndex, cacheorganizer, false);
            }
            String realmIdValue8 = object.getTag();
            if (realmIdValue8 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmIdValue8, false);
            }
            String realmIdValue9 = object.getLocation();
            if (realmIdValue9 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, realmIdValue9, false);
            }
            String realmIdValue10 = object.getTimeZone();
            if (realmIdValue10 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.externalUrlIndex, rowIndex, realmIdValue10, false);
            }
            
            RealmList<CategoryBinding> categoryBindingsList = object.getAttendees();
            if (categoryBindingsList != null) {
                OsList categoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = o1_2.insert(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.k(cacheItemIndexcategoryBindings);
                }
            }
            
            RealmList<RemoteFile> mediaList = object.getHosts();
            if (mediaList != null) {
                OsList mediaOsList = new OsList(table.u(rowIndex), columnInfo.mediaIndex);
                for (RemoteFile mediaItem : mediaList) {
                    Long cacheItemIndexmedia = cache.get(mediaItem);
                    if (cacheItemIndexmedia == null) {
                        cacheItemIndexmedia = s2_2.insert(realm, mediaItem, cache);
                    }
                    mediaOsList.k(cacheItemIndexmedia);
                }
            }
            
            RealmList<Link> linksList = object.getVenues();
            if (linksList != null) {
                OsList linksOsList = new OsList(table.u(rowIndex), columnInfo.linksIndex);
                for (Link linksItem : linksList) {
                    Long cacheItemIndexlinks = cache.get(linksItem);
                    if (cacheItemIndexlinks == null) {
                        cacheItemIndexlinks = i3_2.insert(realm, linksItem, cache);
                    }
                    linksOsList.k(cacheItemIndexlinks);
                }
            }
            
            RealmList<Tag> tagsList = object.getReminders();
            if (tagsList != null) {
                OsList tagsOsList = new OsList(table.u(rowIndex), columnInfo.tagsIndex);
                for (Tag tagsItem : tagsList) {
                    Long cacheItemIndextags = cache.get(tagsItem);
                    if (cacheItemIndextags == null) {
                        cacheItemIndextags = g5_2.insert(realm, tagsItem, cache);
                    }
                    tagsOsList.k(cacheItemIndextags);
                }
            }
            
            RealmList<PersonBinding> personBindingsList = object.getGuests();
            if (personBindingsList != null) {
                OsList personBindingsOsList = new OsList(table.u(rowIndex), columnInfo.personBindingsIndex);
                for (PersonBinding personBindingsItem : personBindingsList) {
                    Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                    if (cacheItemIndexpersonBindings == null) {
                        cacheItemIndexpersonBindings = w3_2.insert(realm, personBindingsItem, cache);
                    }
                    personBindingsOsList.k(cacheItemIndexpersonBindings);
                }
            }
            
        }
    }

    /**
     * Like insert, but an existing row with the same realmId key is reused, and every column is
     * written: null strings and dates are stored as null and null links are nullified, so earlier
     * values are overwritten. Lists are replaced. If the stored list and the source have equal
     * sizes, positions are overwritten in place; otherwise the stored list is emptied and
     * refilled, and a null source list leaves it empty. Example: stored 3 items and source 3 gives
     * three overwrites; source 2 gives an emptied list with 2 appends; source null gives an
     * emptied list only.
     */
    public static long insertOrUpdate(Realm realm, NewsItem object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(NewsItem.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(NewsItem.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        // A null key skips the lookup and creates a row keyed null.
        String primaryKeyValue = object.getName();
        long rowIndex = -1;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No extra call when the row exists; its columns are simply overwritten below.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before any link is followed, so cycles resolve to this row's key.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isPublic(), false);
        
        NewsSource scheduleObj = object.getSchedule();
        if (scheduleObj != null) {
            Long cacheschedule = cache.get(scheduleObj);
            if (cacheschedule == null) {
                // Nested objects go through q3_2.insertOrUpdate, so they are matched by their own
                // keys as well, rather than always inserted.
                cacheschedule = q3_2.insertOrUpdate(realm, scheduleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.newsSourceIndex, rowIndex, cacheschedule, false);
        } else {
            // A null link is nullified here, clearing any link stored earlier, which insert does
            // not do.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.newsSourceIndex, rowIndex);
        }
        String realmIdValue = object.getSummary();
        if (realmIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmIdValue, false);
        } else {
            // A null string is written as null, so an older value in the column is removed rather
            // than kept.
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
        }
        String realmIdValue1 = object.getNote();
        if (realmIdValue1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmIdValue1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmIdValue2 = object.getUrl();
        if (realmIdValue2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmIdValue2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
        }
        String realmIdValue3 = object.getCategory();
        if (realmIdValue3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmIdValue3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmIdValue4 = object.getColor();
        if (realmIdValue4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmIdValue4, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkIndex, rowIndex, false);
        }
        String realmIdValue5 = object.getDetails();
        if (realmIdValue5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmIdValue5, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, false);
        }
        String realmIdValue6 = object.getTitle();
        if (realmIdValue6 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, realmIdValue6, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, false);
        }
        Date realmIdValue7 = object.getEventDate();
        if (realmIdValue7 != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.publicationDateIndex, rowIndex, realmIdValue7.getTime(), false);
        } else {
            // A null date is likewise written as null.
            Table.nativeSetNull(tableNativePtr, columnInfo.publicationDateIndex, rowIndex, false);
        }
        
        Exhibitor organizerObj = object.getOrganizer();
        if (organizerObj != null) {
            Long cacheorganizer = cache.get(organizerObj);
            if (cacheorganizer == null) {
                cacheorganizer = o2_2.insertOrUpdate(realm, organizerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorIndex, rowIndex, cacheorganizer, false);
        } else {
            // Organizer link: a null value nullifies the stored link, and a non-null one goes
            // through the cache or o2_2.insertOrUpdate.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.exhibitorIndex, rowIndex);
        }
        String realmIdValue8 = object.getTag();
        if (realmIdValue8 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmIdValue8, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
        }
        String realmIdValue9 = object.getLocation();
        if (realmIdValue9 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, realmIdValue9, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeNameIndex, rowIndex, false);
        }
        String realmIdValue10 = object.getTimeZone();
        if (realmIdValue10 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.externalUrlIndex, rowIndex, realmIdValue10, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.externalUrlIndex, rowIndex, false);
        }
        
        // The OsList is opened before the source list is read. X() on it is compared with the
        // source size to choose between overwriting in place and rebuilding.
        OsList categoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
        RealmList<CategoryBinding> categoryBindingsList = object.getAttendees();
        if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.X()) {
            // Lists of equal length are overwritten element by element.
            int objects = categoryBindingsList.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    cacheItemIndexcategoryBindings = o1_2.insertOrUpdate(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.U(i, cacheItemIndexcategoryBindings);
            }
        } else {
            // Sizes differ or the source is null: the stored list is emptied first, then refilled
            // from the source only when it is non-null.
            categoryBindingsOsList.J();
            if (categoryBindingsList != null) {
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = o1_2.insertOrUpdate(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.k(cacheItemIndexcategoryBindings);
                }
            }
        }
        
        // Hosts list at mediaIndex, with the same size rule and items resolved via
        // s2_2.insertOrUpdate.
        OsList mediaOsList = new OsList(table.u(rowIndex), columnInfo.mediaIndex);
        RealmList<RemoteFile> mediaList = object.getHosts();
        if (mediaList != null && mediaList.size() == mediaOsList.X()) {
            // Lists of equal length are overwritten element by element.
            int objects = mediaList.size();
            for (int i = 0; i < objects; i++) {
                RemoteFile mediaItem = mediaList.get(i);
                Long cacheItemIndexmedia = cache.get(mediaItem);
                if (cacheItemIndexmedia == null) {
                    cacheItemIndexmedia = s2_2.insertOrUpdate(realm, mediaItem, cache);
                }
                mediaOsList.U(i, cacheItemIndexmedia);
            }
        } else {
            mediaOsList.J();
            if (mediaList != null) {
                for (RemoteFile mediaItem : mediaList) {
                    Long cacheItemIndexmedia = cache.get(mediaItem);
                    if (cacheItemIndexmedia == null) {
                        cacheItemIndexmedia = s2_2.insertOrUpdate(realm, mediaItem, cache);
                    }
                    mediaOsList.k(cacheItemIndexmedia);
                }
            }
        }
        
        // Venues list at linksIndex, with the same size rule and items via i3_2.insertOrUpdate.
        OsList linksOsList = new OsList(table.u(rowIndex), columnInfo.linksIndex);
        RealmList<Link> linksList = object.getVenues();
        if (linksList != null && linksList.size() == linksOsList.X()) {
            // Lists of equal length are overwritten element by element.
            int objects = linksList.size();
            for (int i = 0; i < objects; i++) {
                Link linksItem = linksList.get(i);
                Long cacheItemIndexlinks = cache.get(linksItem);
                if (cacheItemIndexlinks == null) {
                    cacheItemIndexlinks = i3_2.insertOrUpdate(realm, linksItem, cache);
                }
                linksOsList.U(i, cacheItemIndexlinks);
            }
        } else {
            linksOsList.J();
            if (linksList != null) {
                for (Link linksItem : linksList) {
                    Long cacheItemIndexlinks = cache.get(linksItem);
                    if (cacheItemIndexlinks == null) {
                        cacheItemIndexlinks = i3_2.insertOrUpdate(realm, linksItem, cache);
                    }
                    linksOsList.k(cacheItemIndexlinks);
                }
            }
        }
        
        // Reminders list at tagsIndex, with the same size rule and items via g5_2.insertOrUpdate.
        OsList tagsOsList = new OsList(table.u(rowIndex), columnInfo.tagsIndex);
        RealmList<Tag> tagsList = object.getReminders();
        if (tagsList != null && tagsList.size() == tagsOsList.X()) {
            // Lists of equal length are overwritten element by element.
            int objects = tagsList.size();
            for (int i = 0; i < objects; i++) {
                Tag tagsItem = tagsList.get(i);
                Long cacheItemIndextags = cache.get(tagsItem);
                if (cacheItemIndextags == null) {
                    cacheItemIndextags = g5_2.insertOrUpdate(realm, tagsItem, cache);
                }
                tagsOsList.U(i, cacheItemIndextags);
            }
        } else {
            tagsOsList.J();
            if (tagsList != null) {
                for (Tag tagsItem : tagsList) {
                    Long cacheItemIndextags = cache.get(tagsItem);
                    if (cacheItemIndextags == null) {
                        cacheItemIndextags = g5_2.insertOrUpdate(realm, tagsItem, cache);
                    }
                    tagsOsList.k(cacheItemIndextags);
                }
            }
        }
        
        // Guests list at personBindingsIndex, with the same size rule and items via
        // w3_2.insertOrUpdate.
        OsList personBindingsOsList = new OsList(table.u(rowIndex), columnInfo.personBindingsIndex);
        RealmList<PersonBinding> personBindingsList = object.getGuests();
        if (personBindingsList != null && personBindingsList.size() == personBindingsOsList.X()) {
            // Lists of equal length are overwritten element by element.
            int objects = personBindingsList.size();
            for (int i = 0; i < objects; i++) {
                PersonBinding personBindingsItem = personBindingsList.get(i);
                Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                if (cacheItemIndexpersonBindings == null) {
                    cacheItemIndexpersonBindings = w3_2.insertOrUpdate(realm, personBindingsItem, cache);
                }
                personBindingsOsList.U(i, cacheItemIndexpersonBindings);
            }
        } else {
            personBindingsOsList.J();
            if (personBindingsList != null) {
                for (PersonBinding personBindingsItem : personBindingsList) {
                    Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                    if (cacheItemIndexpersonBindings == null) {
                        cacheItemIndexpersonBindings = w3_2.insertOrUpdate(realm, personBindingsItem, cache);
                    }
                    personBindingsOsList.k(cacheItemIndexpersonBindings);
                }
            }
        }
        
        // Key of the reused or created row.
        return rowIndex;
    }

    /**
     * Runs the insertOrUpdate steps for each object from the iterator, with one table and
     * column-info lookup. Objects already in the cache are skipped, and same-path proxies are only
     * recorded with their key. Every column of the rest is overwritten, including nulls, and lists
     * follow the same equal-size rule.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(NewsItem.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(NewsItem.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        NewsItem object = null;
        while (objects.hasNext()) {
            object = (NewsItem) objects.next();
            // Skips objects written earlier in this call, either directly or through a link from a
            // previous item.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, realmObjectProxy.s5().f().getObjectKey());
                    continue;
                }
            }
            // A null key skips the lookup and creates a row with a null key; a found row is reused
            // without any extra call.
            String primaryKeyValue = object.getName();
            long rowIndex = -1;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            // Cached before links and lists are followed, so a back reference from a nested object
            // resolves to this row.
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getCount(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isPublic(), false);
            
            NewsSource scheduleObj = object.getSchedule();
            if (scheduleObj != null) {
                Long cacheschedule = cache.get(scheduleObj);
                if (cacheschedule == null) {
                    cacheschedule = q3_2.insertOrUpdate(realm, scheduleObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.newsSourceIndex, rowIndex, cacheschedule, false);
            } else {
                // A null link clears the stored link on the reused row.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.newsSourceIndex, rowIndex);
            }
            String realmIdValue = object.getSummary();
            if (realmIdValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmIdValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
            }
            String realmIdValue1 = object.getNote();
            if (realmIdValue1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmIdValue1, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
            }
            String realmIdValue2 = object.getUrl();
            if (realmIdValue2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmIdValue2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
            }
            String realmIdValue3 = object.getCategory();
            if (realmIdValue3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmIdValue3, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
            }
            String realmIdValue4 = object.getColor();
            if (realmIdValue4 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmIdValue4, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.linkIndex, rowIndex, false);
            }
            String realmIdValue5 = object.getDetails();
            if (realmIdValue5 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmIdValue5, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, false);
            }
            String realmIdValue6 = object.getTitle();
            if (realmIdValue6 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, realmIdValue6, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, false);
            }
            Date realmIdValue7 = object.getEventDate();
            if (realmIdValue7 != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.publicationDateIndex, rowIndex, realmIdValue7.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.publicationDateIndex, rowIndex, false);
            }
            
            Exhibitor organizerObj = object.getOrganizer();
            if (organizerObj != null) {
                Long cacheorganizer = cache.get(organizerObj);
                if (cacheorganizer == null) {
                    cacheorganizer = o2_2.insertOrUpdate(realm, organizerObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorIndex, rowIndex, cacheorganizer, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.exhibitorIndex, rowIndex);
            }
            String realmIdValue8 = object.getTag();
            if (realmIdValue8 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmIdValue8, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
            }
            String realmIdValue9 = object.getLocation();
            if (realmIdValue9 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, realmIdValue9, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeNameIndex, rowIndex, false);
            }
            String realmIdValue10 = object.getTimeZone();
            if (realmIdValue10 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.externalUrlIndex, rowIndex, realmIdValue10, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.externalUrlIndex, rowIndex, false);
            }
            
            // Each list of the reused row is compared by size with the source. An equal size
            // overwrites in place; otherwise the list is emptied and, if the source is non-null,
            // refilled in source order.
            OsList categoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
            RealmList<CategoryBinding> categoryBindingsList = object.getAttendees();
            if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.X()) {
                // Lists of equal length are overwritten element by element.
                int objectCount = categoryBindingsList.size();
                for (int i = 0; i < objectCount; i++) {
                    CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = o1_2.insertOrUpdate(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.U(i, cacheItemIndexcategoryBindings);
                }
            } else {
                categoryBindingsOsList.J();
                if (categoryBindingsList != null) {
                    for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                        Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                        if (cacheItemIndexcategoryBindings == null) {
                            cacheItemIndexcategoryBindings = o1_2.insertOrUpdate(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.k(cacheItemIndexcategoryBindings);
                    }
                }
            }
            
            // Hosts list at mediaIndex, items via s2_2.insertOrUpdate.
            OsList mediaOsList = new OsList(table.u(rowIndex), columnInfo.mediaIndex);
            RealmList<RemoteFile> mediaList = object.getHosts();
            if (mediaList != null && mediaList.size() == mediaOsList.X()) {
                // Lists of equal length are overwritten element by element.
                int objectCount = mediaList.size();
                for (int i = 0; i < objectCount; i++) {
                    RemoteFile mediaItem = mediaList.get(i);
                    Long cacheItemIndexmedia = cache.get(mediaItem);
                    if (cacheItemIndexmedia == null) {
                        cacheItemIndexmedia = s2_2.insertOrUpdate(realm, mediaItem, cache);
                    }
                    mediaOsList.U(i, cacheItemIndexmedia);
                }
            } else {
                mediaOsList.J();
                if (mediaList != null) {
                    for (RemoteFile mediaItem : mediaList) {
                        Long cacheItemIndexmedia = cache.get(mediaItem);
                        if (cacheItemIndexmedia == null) {
                            cacheItemIndexmedia = s2_2.insertOrUpdate(realm, mediaItem, cache);
                        }
                        mediaOsList.k(cacheItemIndexmedia);
                    }
                }
            }
            
            // Venues list at linksIndex, items via i3_2.insertOrUpdate.
            OsList linksOsList = new OsList(table.u(rowIndex), columnInfo.linksIndex);
            RealmList<Link> linksList = object.getVenues();
            if (linksList != null && linksList.size() == linksOsList.X()) {
                // Lists of equal length are overwritten element by element.
                int objectCount = linksList.size();
                for (int i = 0; i < objectCount; i++) {
                    Link linksItem = linksList.get(i);
                    Long cacheItemIndexlinks = cache.get(linksItem);
                    if (cacheItemIndexlinks == null) {
                        cacheItemIndexlinks = i3_2.insertOrUpdate(realm, linksItem, cache);
                    }
                    linksOsList.U(i, cacheItemIndexlinks);
                }
            } else {
                linksOsList.J();
                if (linksList != null) {
                    for (Link linksItem : linksList) {
                        Long cacheItemIndexlinks = cache.get(linksItem);
                        if (cacheItemIndexlinks == null) {
                            cacheItemIndexlinks = i3_2.insertOrUpdate(realm, linksItem, cache);
                        }
                        linksOsList.k(cacheItemIndexlinks);
                    }
                }
            }
            
            // Reminders list at tagsIndex, items via g5_2.insertOrUpdate.
            OsList tagsOsList = new OsList(table.u(rowIndex), columnInfo.tagsIndex);
            RealmList<Tag> tagsList = object.getReminders();
            if (tagsList != null && tagsList.size() == tagsOsList.X()) {
                // Lists of equal length are overwritten element by element.
                int objectCount = tagsList.size();
                for (int i = 0; i < objectCount; i++) {
                    Tag tagsItem = tagsList.get(i);
                    Long cacheItemIndextags = cache.get(tagsItem);
                    if (cacheItemIndextags == null) {
                        cacheItemIndextags = g5_2.insertOrUpdate(realm, tagsItem, cache);
                    }
                    tagsOsList.U(i, cacheItemIndextags);
                }
            } else {
                tagsOsList.J();
                if (tagsList != null) {
                    for (Tag tagsItem : tagsList) {
                        Long cacheItemIndextags = cache.get(tagsItem);
                        if (cacheItemIndextags == null) {
                            cacheItemIndextags = g5_2.insertOrUpdate(realm, tagsItem, cache);
                        }
                        tagsOsList.k(cacheItemIndextags);
                    }
                }
            }
            
            // Guests list at personBindingsIndex, items via w3_2.insertOrUpdate.
            OsList personBindingsOsList = new OsList(table.u(rowIndex), columnInfo.personBindingsIndex);
            RealmList<PersonBinding> personBindingsList = object.getGuests();
            if (personBindingsList != null && personBindingsList.size() == personBindingsOsList.X()) {
                // Lists of equal length are overwritten element by element.
                int objectCount = personBindingsList.size();
                for (int i = 0; i < objectCount; i++) {
                    PersonBinding personBindingsItem = personBindingsList.get(i);
                    Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                    if (cacheItemIndexpersonBindings == null) {
                        cacheItemIndexpersonBindings = w3_2.insertOrUpdate(realm, personBindingsItem, cache);
                    }
                    personBindingsOsList.U(i, cacheItemIndexpersonBindings);
                }
            } else {
                personBindingsOsList.J();
                if (personBindingsList != null) {
                    for (PersonBinding personBindingsItem : personBindingsList) {
                        Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                        if (cacheItemIndexpersonBindings == null) {
                            cacheItemIndexpersonBindings = w3_2.insertOrUpdate(realm, personBindingsItem, cache);
                        }
                        personBindingsOsList.k(cacheItemIndexpersonBindings);
                    }
                }
            }
            
        }
    }

    /**
     * Wraps an existing row in a new proxy. The object context receives the realm, the row and
     * NewsItem's column info from y0().h, the proxy is constructed, and objectContext.a() follows.
     * copy uses it on the row the builder has just created.
     */
    static o3_2 createRealmObject(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(NewsItem.class), false, Collections.<String>emptyList());
        o3_2 obj = new o3_2();
        objectContext.a();
        return obj;
    }

    @Override
    public String getLocation() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.typeNameIndex);
    }
    
    /**
     * Setters here take one of two paths, chosen by proxyState.g(). When g() is true, nothing is
     * written if c() is false, and the write goes through the row's Table with the row's key and a
     * final true argument. Otherwise e().w() runs first and the value is written on the Row
     * directly. In both paths a null value goes to the null-writing call instead of the string
     * one.
     */
    @Override
    public void setLocation(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.thumbnailUrlIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.thumbnailUrlIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.thumbnailUrlIndex);
            } else {
                proxyState.f().setString(columnInfo.thumbnailUrlIndex, value);
            }
        }
    }
    
    /**
     * Returns null when the link column is null; otherwise h0 on the realm produces a NewsSource
     * for the linked row key.
     */
    @Override
    public NewsSource getSchedule() {
        proxyState.e().w();
        if (proxyState.f().isNullLink(columnInfo.newsSourceIndex)) {
            return null;
        }
        return proxyState.e().h0(NewsSource.class, proxyState.f().getLink(columnInfo.newsSourceIndex), false, Collections.<String>emptyList());
    }
    
    /**
     * In the g() branch the call returns without writing when c() is false, or when d() contains
     * "newsSource". There, a value for which RealmObject.Ma is false is first replaced by
     * realm.U0(value), because the write reads the value's key by casting it to RealmObjectProxy.
     * The other branch does no replacement, so its value must already be a RealmObjectProxy or the
     * cast throws ClassCastException. A null value nullifies the link in both branches and returns
     * before proxyState.b is called.
     */
    @Override
    public void setSchedule(NewsSource value) {
        Realm realm = (Realm) proxyState.e();
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("newsSource")) {
                return;
            }
            if (value != null && !RealmObject.Ma(value)) {
                value = realm.U0(value);
            }
            Row row = proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.newsSourceIndex);
                return;
            }
            proxyState.b(value);
            row.getTable().K(columnInfo.newsSourceIndex, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().nullifyLink(columnInfo.newsSourceIndex);
                return;
            }
            proxyState.b(value);
            proxyState.f().setLink(columnInfo.newsSourceIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
        }
    }
    
    /**
     * Builds the RealmList over the row's list at mediaIndex on the first call and caches it in
     * mediaList; e().w() still runs on every call, including cached ones.
     */
    @Override
    public RealmList<RemoteFile> getHosts() {
        proxyState.e().w();
        // use the cached value if available
        if (mediaList != null) {
            return mediaList;
        } else {
            OsList osList = proxyState.f().getModelList(columnInfo.mediaIndex);
            mediaList = new RealmList<RemoteFile>(RemoteFile.class, osList, proxyState.e());
            return mediaList;
        }
    }
    
    /**
     * Replaces the stored hosts list with value. In the g() branch, nothing is written when c() is
     * false or d() contains "media". A value list for which y() is false is copied into a new
     * RealmList: null items and items passing RealmObject.Ma are kept as they are, and every other
     * item is replaced by realm.U0(item). The caller's list is left unchanged. Both branches then
     * meet at the shared write below.
     */
    @Override
    public void setHosts(RealmList<RemoteFile> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("media")) {
                return;
            }
            if (value != null && !value.y()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<RemoteFile> original = value;
                value = new RealmList<RemoteFile>();
                for (RemoteFile item : original) {
                    if (item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }

        proxyState.e().w();
        OsList osList = proxyState.f().getModelList(columnInfo.mediaIndex);
        // Sizes decide the write. A null value counts as size 0, so it empties a non-empty stored
        // list and leaves an empty one untouched. Example: stored 2 with a value of 2 gives two
        // overwrites; stored 2 with a value of 3 gives an emptied list with 3 appends.
        int oldObjects = osList.X();
        int newObjects = (value == null) ? 0 : value.size();

        // Lists of equal length are overwritten element by element; otherwise cleared and refilled.
        if (oldObjects == newObjects) {
            for (int i = 0; i < newObjects; i++) {
                // Each item must be a non-null RealmObjectProxy, since its key is read through
                // that cast and s5(); proxyState.b sees each item before its key is written.
                RealmModel linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.U(i, ((RealmObjectProxy)linkedObject).s5().f().getObjectKey());
            }
        } else {
            osList.J();
            if (newObjects == 0) {
                return;
            }

            for (int i = 0; i < newObjects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.k(((RealmObjectProxy)linkedObject).s5().f().getObjectKey());
            }
        }
    }
    
    /**
     * Lazy list over linksIndex, cached in linksList after the first call.
     */
    @Override
    public RealmList<Link> getVenues() {
        proxyState.e().w();
        // use the cached value if available
        if (linksList != null) {
            return linksList;
        } else {
            OsList osList = proxyState.f().getModelList(columnInfo.linksIndex);
            linksList = new RealmList<Link>(Link.class, osList, proxyState.e());
            return linksList;
        }
    }
    
    /**
     * Same steps as setHosts for the list at linksIndex, with "links" as the name checked against
     * d().
     */
    @Override
    public void setVenues(RealmList<Link> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("links")) {
                return;
            }
            if (value != null && !value.y()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<Link> original = value;
                value = new RealmList<Link>();
                for (Link item : original) {
                    if (item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }

        proxyState.e().w();
        OsList osList = proxyState.f().getModelList(columnInfo.linksIndex);
        // Size rule as in setHosts: equal sizes overwrite positions, otherwise the list is emptied
        // and refilled, and null counts as 0.
        int oldObjects = osList.X();
        int newObjects = (value == null) ? 0 : value.size();

        // Lists of equal length are overwritten element by element; otherwise cleared and refilled.
        if (oldObjects == newObjects) {
            for (int i = 0; i < newObjects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.U(i, ((RealmObjectProxy)linkedObject).s5().f().getObjectKey());
            }
        } else {
            osList.J();
            if (newObjects == 0) {
                return;
            }

            for (int i = 0; i < newObjects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.k(((RealmObjectProxy)linkedObject).s5().f().getObjectKey());
            }
        }
    }
    
    /**
     * Lazy list over tagsIndex, cached in tagsList after the first call.
     */
    @Override
    public RealmList<Tag> getReminders() {
        proxyState.e().w();
        // use the cached value if available
        if (tagsList != null) {
            return tagsList;
        } else {
            OsList osList = proxyState.f().getModelList(columnInfo.tagsIndex);
            tagsList = new RealmList<Tag>(Tag.class, osList, proxyState.e());
            return tagsList;
        }
    }
    
    /**
     * Same steps as setHosts for the list at tagsIndex, with "tags" checked against d().
     */
    @Override
    public void setReminders(RealmList<Tag> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("tags")) {
                return;
            }
            if (value != null && !value.y()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<Tag> original = value;
                value = new RealmList<Tag>();
                for (Tag item : original) {
                    if (item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }

        proxyState.e().w();
        OsList osList = proxyState.f().getModelList(columnInfo.tagsIndex);
        int oldObjects = osList.X();
        int newObjects = (value == null) ? 0 : value.size();

        // Lists of equal length are overwritten element by element; otherwise cleared and refilled.
        if (oldObjects == newObjects) {
            for (int i = 0; i < newObjects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.U(i, ((RealmObjectProxy)linkedObject).s5().f().getObjectKey());
            }
        } else {
            osList.J();
            if (newObjects == 0) {
                return;
            }

            for (int i = 0; i < newObjects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.k(((RealmObjectProxy)linkedObject).s5().f().getObjectKey());
            }
        }
    }
    
    /**
     * Lazy list over personBindingsIndex, cached in personBindingsList after the first call.
     */
    @Override
    public RealmList<PersonBinding> getGuests() {
        proxyState.e().w();
        // use the cached value if available
        if (personBindingsList != null) {
            return personBindingsList;
        } else {
            OsList osList = proxyState.f().getModelList(columnInfo.personBindingsIndex);
            personBindingsList = new RealmList<PersonBinding>(PersonBinding.class, osList, proxyState.e());
            return personBindingsList;
        }
    }
    
    /**
     * Same steps as setHosts for the list at personBindingsIndex, with "personBindings" checked
     * against d().
     */
    @Override
    public void setGuests(RealmList<PersonBinding> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("personBindings")) {
                return;
            }
            if (value != null && !value.y()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<PersonBinding> original = value;
                value = new RealmList<PersonBinding>();
                for (PersonBinding item : original) {
                    if (item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }

        proxyState.e().w();
        OsList osList = proxyState.f().getModelList(columnInfo.personBindingsIndex);
        int oldObjects = osList.X();
        int newObjects = (value == null) ? 0 : value.size();

        // Lists of equal length are overwritten element by element; otherwise cleared and refilled.
        if (oldObjects == newObjects) {
            for (int i = 0; i < newObjects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.U(i, ((RealmObjectProxy)linkedObject).s5().f().getObjectKey());
            }
        } else {
            osList.J();
            if (newObjects == 0) {
                return;
            }

            for (int i = 0; i < newObjects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.k(((RealmObjectProxy)linkedObject).s5().f().getObjectKey());
            }
        }
    }
    
    /**
     * Same as getSchedule for the link at exhibitorIndex: a null link gives null, otherwise h0
     * produces an Exhibitor for the linked key.
     */
    @Override
    public Exhibitor getOrganizer() {
        proxyState.e().w();
        if (proxyState.f().isNullLink(columnInfo.exhibitorIndex)) {
            return null;
        }
        return proxyState.e().h0(Exhibitor.class, proxyState.f().getLink(columnInfo.exhibitorIndex), false, Collections.<String>emptyList());
    }
    
    /**
     * Same rules as setSchedule, at exhibitorIndex and with "exhibitor" checked against d().
     * Outside the g() branch the value must already be a proxy.
     */
    @Override
    public void setOrganizer(Exhibitor value) {
        Realm realm = (Realm) proxyState.e();
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("exhibitor")) {
                return;
            }
            if (value != null && !RealmObject.Ma(value)) {
                value = realm.U0(value);
            }
            Row row = proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.exhibitorIndex);
                return;
            }
            proxyState.b(value);
            row.getTable().K(columnInfo.exhibitorIndex, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().nullifyLink(columnInfo.exhibitorIndex);
                return;
            }
            proxyState.b(value);
            proxyState.f().setLink(columnInfo.exhibitorIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
        }
    }
    
    /**
     * Lazy list over categoryBindingsIndex, cached in categoryBindingsList after the first call.
     */
    @Override
    public RealmList<CategoryBinding> getAttendees() {
        proxyState.e().w();
        // use the cached value if available
        if (categoryBindingsList != null) {
            return categoryBindingsList;
        } else {
            OsList osList = proxyState.f().getModelList(columnInfo.categoryBindingsIndex);
            categoryBindingsList = new RealmList<CategoryBinding>(CategoryBinding.class, osList, proxyState.e());
            return categoryBindingsList;
        }
    }
    
    /**
     * Same steps as setHosts for the list at categoryBindingsIndex, with "categoryBindings"
     * checked against d().
     */
    @Override
    public void setAttendees(RealmList<CategoryBinding> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("categoryBindings")) {
                return;
            }
            if (value != null && !value.y()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<CategoryBinding> original = value;
                value = new RealmList<CategoryBinding>();
                for (CategoryBinding item : original) {
                    if (item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }

        proxyState.e().w();
        OsList osList = proxyState.f().getModelList(columnInfo.categoryBindingsIndex);
        int oldObjects = osList.X();
        int newObjects = (value == null) ? 0 : value.size();

        // Lists of equal length are overwritten element by element; otherwise cleared and refilled.
        if (oldObjects == newObjects) {
            for (int i = 0; i < newObjects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.U(i, ((RealmObjectProxy)linkedObject).s5().f().getObjectKey());
            }
        } else {
            osList.J();
            if (newObjects == 0) {
                return;
            }

            for (int i = 0; i < newObjects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.k(((RealmObjectProxy)linkedObject).s5().f().getObjectKey());
            }
        }
    }
    
    /**
     * The stored long is narrowed to int by the cast, which keeps the low 32 bits: a stored
     * 4294967301 (2^32 + 5) reads back as 5.
     */
    @Override
    public int getCount() {
        proxyState.e().w();
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }
    
    /**
     * The int is widened to long on both paths, so every int value is stored exactly; there is no
     * null case for this column.
     */
    @Override
    public void setCount(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().L(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.dataSourcesIndex, value);
        }
    }
    
    /**
     * Reads the key column realmIdIndex, the column that copyOrUpdate, insert and insertOrUpdate
     * search by.
     */
    @Override
    public String getName() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.realmIdIndex);
    }
    
    /**
     * Never writes the key. In the g() branch the call returns silently; in the other it throws
     * RealmException after e().w(), as the message says the key cannot change once the object
     * exists.
     */
    @Override
    public void setName(String value) {
        if (proxyState.g()) {
            // Primary Key
            return;
        } else {
            proxyState.e().w();
            // Primary Key
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }
    
    @Override
    public boolean isPublic() {
        proxyState.e().w();
        return proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }
    
    /**
     * Same two-path pattern as the string setters, for a boolean column with no null case.
     */
    @Override
    public void setPublic(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().H(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
        }
    }
    
    @Override
    public String getDetails() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.thumbnailUrlIndex);
    }
    
    @Override
    public void setDetails(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.typeNameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.typeNameIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.typeNameIndex);
            } else {
                proxyState.f().setString(columnInfo.typeNameIndex, value);
            }
        }
    }
    
    @Override
    public String getNote() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.titleIndex);
    }
    
    @Override
    public void setNote(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.backgroundPictureUrlIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.backgroundPictureUrlIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.backgroundPictureUrlIndex);
            } else {
                proxyState.f().setString(columnInfo.backgroundPictureUrlIndex, value);
            }
        }
    }
    
    @Override
    public String getColor() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.linkIndex);
    }
    
    /**
     * Rejects null with IllegalArgumentException in both branches, before anything is written. In
     * the g() branch the c() check comes first, so when c() is false a null returns quietly
     * without an exception.
     */
    @Override
    public void setColor(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.getTable().N(columnInfo.titleIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            proxyState.f().setString(columnInfo.titleIndex, value);
        }
    }
    
    @Override
    public String getTitle() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.backgroundPictureUrlIndex);
    }
    
    @Override
    public void setTitle(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.subtitleIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.subtitleIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.subtitleIndex);
            } else {
                proxyState.f().setString(columnInfo.subtitleIndex, value);
            }
        }
    }
    
    @Override
    public String getUrl() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.subtitleIndex);
    }
    
    @Override
    public void setUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.linkIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.linkIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.linkIndex);
            } else {
                proxyState.f().setString(columnInfo.linkIndex, value);
            }
        }
    }
    
    @Override
    public String getCategory() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.descriptionIndex);
    }
    
    @Override
    public void setCategory(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.descriptionIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.descriptionIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.descriptionIndex);
            } else {
                proxyState.f().setString(columnInfo.descriptionIndex, value);
            }
        }
    }
    
    @Override
    public String getSummary() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.orderKeyIndex);
    }
    
    /**
     * Same null rule as setColor: both branches throw IllegalArgumentException on null, except
     * that the g() branch returns quietly first when c() is false.
     */
    @Override
    public void setSummary(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.getTable().N(columnInfo.orderKeyIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            proxyState.f().setString(columnInfo.orderKeyIndex, value);
        }
    }
    
    /**
     * Checks isNull first and returns null for an empty column; only a non-null column is read
     * through getDate.
     */
    @Override
    public Date getEventDate() {
        proxyState.e().w();
        if (proxyState.f().isNull(columnInfo.publicationDateIndex)) {
            return null;
        } else {
            return proxyState.f().getDate(columnInfo.publicationDateIndex);
        }
    }
    
    /**
     * Non-null dates go through I(...) on the table in the g() branch and through setDate on the
     * row otherwise; null goes to the null-writing call of each path.
     */
    @Override
    public void setEventDate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.publicationDateIndex, row.getObjectKey(), true);
            } else {
                row.getTable().I(columnInfo.publicationDateIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.publicationDateIndex);
            } else {
                proxyState.f().setDate(columnInfo.publicationDateIndex, value);
            }
        }
    }
    
    @Override
    public String getTag() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.lowerCaseSearchStringIndex);
    }
    
    @Override
    public void setTag(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.lowerCaseSearchStringIndex);
            } else {
                proxyState.f().setString(columnInfo.lowerCaseSearchStringIndex, value);
            }
        }
    }
    
    @Override
    public String getTimeZone() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.externalUrlIndex);
    }
    
    @Override
    public void setTimeZone(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.externalUrlIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.externalUrlIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.externalUrlIndex);
            } else {
                proxyState.f().setString(columnInfo.externalUrlIndex, value);
            }
        }
    }

    /**
     * Returns "Invalid object" when RealmObject.Oa(this) is false, before any column is read.
     * Otherwise each property appears as {label:value}, the entries joined by commas inside
     * "NewsItem = proxy[...]". Example start: NewsItem =
     * proxy[{realmId:n1},{dataSources:2},{confirmed:true},{newsSource:null},... where n1 stands
     * for whatever getName returns.
     */
    @Override
    public String toString() {
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NewsItem = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("realmId:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("dataSources:");
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("confirmed:");
        stringBuilder.append(isPublic());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("newsSource:");
        // Link values print only the type name or "null", never the linked object, which keeps the
        // text flat even when links form a cycle.
        stringBuilder.append(getSchedule() != null ? "NewsSource" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("orderKey:");
        stringBuilder.append(getSummary());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("title:");
        // getNote is appended without a null check; StringBuilder prints a null there as null, the
        // same text the explicit checks below produce.
        stringBuilder.append(getNote());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("subtitle:");
        stringBuilder.append(getUrl() != null ? getUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("description:");
        stringBuilder.append(getCategory() != null ? getCategory() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("link:");
        stringBuilder.append(getColor() != null ? getColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("thumbnailUrl:");
        stringBuilder.append(getDetails() != null ? getDetails() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("backgroundPictureUrl:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("publicationDate:");
        stringBuilder.append(getEventDate() != null ? getEventDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("exhibitor:");
        stringBuilder.append(getOrganizer() != null ? "Exhibitor" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("lowerCaseSearchString:");
        stringBuilder.append(getTag() != null ? getTag() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("typeName:");
        stringBuilder.append(getLocation() != null ? getLocation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("externalUrl:");
        stringBuilder.append(getTimeZone() != null ? getTimeZone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("categoryBindings:");
        // Lists print as type and size, for example RealmList<CategoryBinding>[3]; calling the
        // getter also creates and caches the list when it has not been built yet.
        stringBuilder.append("RealmList<CategoryBinding>[").append(getAttendees().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("media:");
        stringBuilder.append("RealmList<RemoteFile>[").append(getHosts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("links:");
        stringBuilder.append("RealmList<Link>[").append(getVenues().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("tags:");
        stringBuilder.append("RealmList<Tag>[").append(getReminders().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("personBindings:");
        stringBuilder.append("RealmList<PersonBinding>[").append(getGuests().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other code the proxy state. copyOrUpdate, the insert helpers and the setters use it to
     * reach another proxy's realm and row key.
     */
    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    // Binds this proxy to the object context of the realm that is creating it.
    @Override
    public void q8() {
        // A proxy is bound once; later calls keep the existing state.
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The context's column info is cast to a_2, so it must be NewsItem's. createRealmObject
        // passes y0().h(NewsItem.class), and copyOrUpdate passes its own a_2.
        columnInfo = (a_2) objectContext.c();
        proxyState = new ProxyState<NewsItem>(this);
        proxyState.m(objectContext.e());
        proxyState.n(objectContext.f());
        proxyState.j(objectContext.b());
        proxyState.l(objectContext.d());
    }

    /**
     * Combines realm path, table name and row key in a 17/31 hash, with a null path or table name
     * counting as 0. The key is folded to 32 bits by xor of its two halves: key 0x100000002 gives
     * 1 ^ 2 = 3. All three inputs are among the values equals compares, so equal proxies hash
     * alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long rowIndex = proxyState.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of this exact class and share realm path, F0 result,
     * version ID, table name and row key. Because of the version check, proxies for the same row
     * are unequal when their realms sit at different versions. A plain NewsItem never equals a
     * proxy, since getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        o3_2 aNewsItem = (o3_2)o;

        BaseRealm realm = proxyState.e();
        BaseRealm otherRealm = aNewsItem.proxyState.e();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.F0() != otherRealm.F0()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.f().getTable().r();
        String otherTableName = aNewsItem.proxyState.f().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getObjectKey() != aNewsItem.proxyState.f().getObjectKey()) return false;

        return true;
    }

    /**
     * Builds a fresh a_2 from the given schema; a_2 looks up the NewsItem object schema there by
     * name.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Returns the shared instance built once at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Declares the 21 properties of NewsItem in order. The count 21 passed to the builder matches
     * the calls below and the super(21) in a_2. Scalar properties use c with three flags; links
     * and lists use b with the target class name. Only realmId has the first flag true. The last
     * flag is true for realmId, dataSources, confirmed, orderKey and title, and orderKey and title
     * are the string columns that setSummary and setColor, which write them, refuse to set to
     * null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "NewsItem", false, 21, 0);
        builder.c("", "realmId", RealmFieldType.STRING,
        true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER,
        false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN,
        false, false, true);
        builder.b("", "newsSource",
        RealmFieldType.OBJECT, "NewsSource");
        builder.c("", "orderKey", RealmFieldType.STRING,
        false, false, true);
        builder.c("", "title", RealmFieldType.STRING,
        false, false, true);
        builder.c("", "subtitle", RealmFieldType.STRING,
        false, false, false);
        builder.c("", "description", RealmFieldType.STRING,
        false, false, false);
        builder.c("", "link", RealmFieldType.STRING,
        false, false, false);
        builder.c("", "thumbnailUrl", RealmFieldType.STRING,
        false, false, false);
        builder.c("", "backgroundPictureUrl", RealmFieldType.STRING,
        false, false, false);
        builder.c("", "publicationDate", RealmFieldType.DATE,
        false, false, false);
        builder.b("", "exhibitor",
        RealmFieldType.OBJECT, "Exhibitor");
        builder.c("", "lowerCaseSearchString", RealmFieldType.STRING,
        false, false, false);
        builder.c("", "typeName", RealmFieldType.STRING,
        false, false, false);
        builder.c("", "externalUrl", RealmFieldType.STRING,
        false, false, false);
        builder.b("", "categoryBindings",
        RealmFieldType.LIST, "CategoryBinding");
        builder.b("", "media",
        RealmFieldType.LIST, "RemoteFile");
        builder.b("", "links",
        RealmFieldType.LIST, "Link");
        builder.b("", "tags",
        RealmFieldType.LIST, "Tag");
        builder.b("", "personBindings",
        RealmFieldType.LIST, "PersonBinding");
        return builder.e();
    }

    /**
     * Holds one column index per NewsItem property, looked up by name when constructed and copied
     * field by field in c. Every accessor and helper in o3_2 addresses columns only through these
     * fields.
     */
    static final class a_2 extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long newsSourceIndex;
        long orderKeyIndex;
        long titleIndex;
        long subtitleIndex;
        long descriptionIndex;
        long linkIndex;
        long thumbnailUrlIndex;
        long backgroundPictureUrlIndex;
        long publicationDateIndex;
        long exhibitorIndex;
        long lowerCaseSearchStringIndex;
        long typeNameIndex;
        long externalUrlIndex;
        long categoryBindingsIndex;
        long mediaIndex;
        long linksIndex;
        long tagsIndex;
        long personBindingsIndex;

        /**
         * 21 matches the number of indices filled below. Each b call passes the same name twice,
         * and the object schema comes from schemaInfo.b("NewsItem").
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(21);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("NewsItem");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.newsSourceIndex = b("newsSource", "newsSource", objectSchemaInfo);
            this.orderKeyIndex = b("orderKey", "orderKey", objectSchemaInfo);
            this.titleIndex = b("title", "title", objectSchemaInfo);
            this.subtitleIndex = b("subtitle", "subtitle", objectSchemaInfo);
            this.descriptionIndex = b("description", "description", objectSchemaInfo);
            this.linkIndex = b("link", "link", objectSchemaInfo);
            this.thumbnailUrlIndex = b("thumbnailUrl", "thumbnailUrl", objectSchemaInfo);
            this.backgroundPictureUrlIndex = b("backgroundPictureUrl", "backgroundPictureUrl", objectSchemaInfo);
            this.publicationDateIndex = b("publicationDate", "publicationDate", objectSchemaInfo);
            this.exhibitorIndex = b("exhibitor", "exhibitor", objectSchemaInfo);
            this.lowerCaseSearchStringIndex = b("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.typeNameIndex = b("typeName", "typeName", objectSchemaInfo);
            this.externalUrlIndex = b("externalUrl", "externalUrl", objectSchemaInfo);
            this.categoryBindingsIndex = b("categoryBindings", "categoryBindings", objectSchemaInfo);
            this.mediaIndex = b("media", "media", objectSchemaInfo);
            this.linksIndex = b("links", "links", objectSchemaInfo);
            this.tagsIndex = b("tags", "tags", objectSchemaInfo);
            this.personBindingsIndex = b("personBindings", "personBindings", objectSchemaInfo);
        }

        /**
         * Copies all 21 indices from src to dst; both must be a_2 or the casts throw
         * ClassCastException. A property added to a_2 must also be added here, or dst keeps its
         * old index for it.
         */
        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.realmIdIndex = src1.realmIdIndex;
            dst1.dataSourcesIndex = src1.dataSourcesIndex;
            dst1.confirmedIndex = src1.confirmedIndex;
            dst1.newsSourceIndex = src1.newsSourceIndex;
            dst1.orderKeyIndex = src1.orderKeyIndex;
            dst1.titleIndex = src1.titleIndex;
            dst1.subtitleIndex = src1.subtitleIndex;
            dst1.descriptionIndex = src1.descriptionIndex;
            dst1.linkIndex = src1.linkIndex;
            dst1.thumbnailUrlIndex = src1.thumbnailUrlIndex;
            dst1.backgroundPictureUrlIndex = src1.backgroundPictureUrlIndex;
            dst1.publicationDateIndex = src1.publicationDateIndex;
            dst1.exhibitorIndex = src1.exhibitorIndex;
            dst1.lowerCaseSearchStringIndex = src1.lowerCaseSearchStringIndex;
            dst1.typeNameIndex = src1.typeNameIndex;
            dst1.externalUrlIndex = src1.externalUrlIndex;
            dst1.categoryBindingsIndex = src1.categoryBindingsIndex;
            dst1.mediaIndex = src1.mediaIndex;
            dst1.linksIndex = src1.linksIndex;
            dst1.tagsIndex = src1.tagsIndex;
            dst1.personBindingsIndex = src1.personBindingsIndex;
        }
    }
}
