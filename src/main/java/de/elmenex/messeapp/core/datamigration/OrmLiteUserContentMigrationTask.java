/*
 * Copies user-created data from the old SQLite database into Realm. The data covers favorites,
 * notes, contact and calendar keys, and the read flag. Each find method queries one legacy table
 * and keeps only rows that hold such data. It turns each row into a PersistedSession and appends
 * it to a map keyed by the row's topic. doInBackground fills the map from all the tables. It then
 * writes each topic's list inside a Realm transaction while that topic is temporarily selected,
 * and restores the previous selection afterwards. The task runs after a full update and targets
 * appcore version 29.0.0.
 */
package de.elmenex.messeapp.core.datamigration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.CoreApplication;
import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.TopicManager;

import app.content.ContentType;
import favorites.FavoriteChange;
import app.storage.PersistedSession;
import io.reactivex.Observable;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * migrates user content from the old OrmLite database to realm
 */
public class OrmLiteUserContentMigrationTask extends DataMigrationTask {

    private static final String LOGTAG = "OrmLiteMigration";

    /**
     * Column names shared by several legacy tables. Each table uses its own column for the row's
     * ID.
     */
    private static final String FAV_TIMESTAMP_FIELD = "favoriteTimestamp";
    private static final String FAV_DELETED_FIELD = "favoriteDeleted";
    private static final String TOPIC_FIELD = "topic";
    private static final String NOTES_FIELD = "notes";
    private static final String CONTACT_KEY_FIELD = "contactLookupKey";
    private static final String CALENDAR_KEY_FIELD = "calendarLookupKey";
    private static final String IS_READ_FIELD = "isRead";

    public OrmLiteUserContentMigrationTask(CoreApplication application) {
        super(application);
    }

    @Override
    public DataMigrationMode getDataMigrationMode() {
        // Waits for a full update, which also has to finish before the topics can be looked up by
        // ID.
        return DataMigrationMode.AFTER_FULL_UPDATE;
    }

    @Override
    public String getTargetAppcoreVersion() {
        // DataMigrationManager skips this task once the installed appcore version reaches this
        // version's code.
        return "29.0.0";
    }

    /**
     * Removes everything up to and including the first "##". For example, "fair1##4711" becomes
     * "4711". An ID without "##" is returned unchanged.
     */
    private String untopifyId(String id) {
        final int pos = id.indexOf("##");

        if(pos >= 0) {
            id = id.substring(pos + 2);
        }

        return id;
    }

    /**
     * The key combines the kind's string form and the ID with a slash, such as kind + "/4711". Two
     * rows of the same kind and ID therefore get the same key.
     */
    private PersistedSession createUserContent(ContentType kind, String contentId) {
        final PersistedSession result = new PersistedSession();

        result.setKey(kind + "/" + contentId);
        result.setKind(kind);
        result.setRemoteId(contentId);

        return result;
    }

    /**
     * Groups entries by the raw topic column and creates each topic's list on first use.
     */
    private void add(Map<String, List<PersistedSession>> userContents, PersistedSession userContent, String topic) {
        if(!userContents.containsKey(topic)) {
            userContents.put(topic, new ArrayList<>());
        }

        userContents.get(topic).add(userContent);
    }

    /**
     * Only favorited rows are read. The favorite is always migrated as not deleted, because no
     * deleted flag is read from this table.
     */
    private void findEvents(Map<String, List<PersistedSession>> userContents, SQLiteDatabase db) {
        try {
            // A failed query or column lookup jumps to the catch below. Entries already added from
            // this table stay in the map, and the other tables are still read.
            final Cursor cursor = db.rawQuery("SELECT * FROM EventUserContent WHERE " + FAV_TIMESTAMP_FIELD + " > 0", null);
            while(cursor.moveToNext()) {
                final String topic = cursor.getString(cursor.getColumnIndex(TOPIC_FIELD));
                final String contentId = untopifyId(cursor.getString(cursor.getColumnIndex("eventId")));
                final long favTimestamp = cursor.getLong(cursor.getColumnIndex(FAV_TIMESTAMP_FIELD));

                final PersistedSession userContent = createUserContent(ContentType.EVENT, contentId);
                userContent.setFavoriteChange(new FavoriteChange(favTimestamp, false));

                add(userContents, userContent, topic);
            }
            cursor.close();
        } catch(Exception e) {
            Log.w(LOGTAG, "could not migrate events", e);
        }
    }

    private void findSubevents(Map<String, List<PersistedSession>> userContents, SQLiteDatabase db) {
        try {
            // A row is kept if any of these holds: it was favorited, its notes are not empty, or
            // its calendar key is positive. Columns read for the entry can still hold zero or
            // empty values.
            final Cursor cursor = db.rawQuery(
            "SELECT * FROM SubeventUserContent WHERE " +
                FAV_TIMESTAMP_FIELD + " > 0 OR " +
                "(" + NOTES_FIELD + " IS NOT NULL AND " + NOTES_FIELD + " <> '') OR " +
                CALENDAR_KEY_FIELD + " > 0", null);
            while(cursor.moveToNext()) {
                final String topic = cursor.getString(cursor.getColumnIndex(TOPIC_FIELD));
                final String contentId = untopifyId(cursor.getString(cursor.getColumnIndex("subeventId")));
                final long favTimestamp = cursor.getLong(cursor.getColumnIndex(FAV_TIMESTAMP_FIELD));
                final boolean favDeleted = cursor.getInt(cursor.getColumnIndex(FAV_DELETED_FIELD)) != 0;
                final String notes = cursor.getString(cursor.getColumnIndex(NOTES_FIELD));
                final long calendarKey = cursor.getLong(cursor.getColumnIndex(CALENDAR_KEY_FIELD));

                // Old subevent rows become EVENT_DATE entries.
                final PersistedSession userContent = createUserContent(ContentType.EVENT_DATE, contentId);
                userContent.setFavoriteChange(new FavoriteChange(favTimestamp, favDeleted));
                userContent.setNotes(notes);
                userContent.setCalendarLookupKey(calendarKey);

                add(userContents, userContent, topic);
            }
            cursor.close();
        } catch(Exception e) {
            Log.w(LOGTAG, "could not migrate event dates", e);
        }
    }

    private void findExhibitors(Map<String, List<PersistedSession>> userContents, SQLiteDatabase db) {
        try {
            // Like the subevent query, but a non-empty contact lookup key also makes a row worth
            // keeping.
            final Cursor cursor = db.rawQuery(
            "SELECT * FROM ExhibitorUserContent WHERE " +
                FAV_TIMESTAMP_FIELD + " > 0 OR " +
                "(" + NOTES_FIELD + " IS NOT NULL AND " + NOTES_FIELD + " <> '') OR " +
                "(" + CONTACT_KEY_FIELD + " IS NOT NULL AND " + CONTACT_KEY_FIELD + " <> '') OR " +
                CALENDAR_KEY_FIELD + " > 0", null);
            while(cursor.moveToNext()) {
                final String topic = cursor.getString(cursor.getColumnIndex(TOPIC_FIELD));
                final String contentId = untopifyId(cursor.getString(cursor.getColumnIndex("exhibitorId")));
                final long favTimestamp = cursor.getLong(cursor.getColumnIndex(FAV_TIMESTAMP_FIELD));
                // The deleted flag is stored as an integer; any nonzero value counts as deleted.
                final boolean favDeleted = cursor.getInt(cursor.getColumnIndex(FAV_DELETED_FIELD)) != 0;
                final String notes = cursor.getString(cursor.getColumnIndex(NOTES_FIELD));
                final String contactKey = cursor.getString(cursor.getColumnIndex(CONTACT_KEY_FIELD));
                final long calendarKey = cursor.getLong(cursor.getColumnIndex(CALENDAR_KEY_FIELD));

                final PersistedSession userContent = createUserContent(ContentType.EXHIBITOR, contentId);
                userContent.setFavoriteChange(new FavoriteChange(favTimestamp, favDeleted));
                userContent.setNotes(notes);
                userContent.setContactLookupKey(contactKey);
                userContent.setCalendarLookupKey(calendarKey);

                add(userContents, userContent, topic);
            }
            cursor.close();
        } catch(Exception e) {
            Log.w(LOGTAG, "could not migrate exhibitors", e);
        }
    }

    private void findProducts(Map<String, List<PersistedSession>> userContents, SQLiteDatabase db) {
        try {
            // Products keep a favorite and notes only; no contact or calendar key is read.
            final Cursor cursor = db.rawQuery(
            "SELECT * FROM ProductUserContent WHERE " +
                FAV_TIMESTAMP_FIELD + " > 0 OR " +
                "(" + NOTES_FIELD + " IS NOT NULL AND " + NOTES_FIELD + " <> '')", null);
            while(cursor.moveToNext()) {
                final String topic = cursor.getString(cursor.getColumnIndex(TOPIC_FIELD));
                final String contentId = untopifyId(cursor.getString(cursor.getColumnIndex("productId")));
                final long favTimestamp = cursor.getLong(cursor.getColumnIndex(FAV_TIMESTAMP_FIELD));
                final boolean favDeleted = cursor.getInt(cursor.getColumnIndex(FAV_DELETED_FIELD)) != 0;
                final String notes = cursor.getString(cursor.getColumnIndex(NOTES_FIELD));

                final PersistedSession userContent = createUserContent(ContentType.PRODUCT, contentId);
                userContent.setFavoriteChange(new FavoriteChange(favTimestamp, favDeleted));
                userContent.setNotes(notes);

                add(userContents, userContent, topic);
            }
            cursor.close();
        } catch(Exception e) {
            Log.w(LOGTAG, "could not migrate products", e);
        }
    }

    private void findTrademarks(Map<String, List<PersistedSession>> userContents, SQLiteDatabase db) {
        try {
            // Same filter and fields as products.
            final Cursor cursor = db.rawQuery(
            "SELECT * FROM TrademarkUserContent WHERE " +
                FAV_TIMESTAMP_FIELD + " > 0 OR " +
                "(" + NOTES_FIELD + " IS NOT NULL AND " + NOTES_FIELD + " <> '')", null);
            while(cursor.moveToNext()) {
                final String topic = cursor.getString(cursor.getColumnIndex(TOPIC_FIELD));
                final String contentId = untopifyId(cursor.getString(cursor.getColumnIndex("trademarkId")));
                final long favTimestamp = cursor.getLong(cursor.getColumnIndex(FAV_TIMESTAMP_FIELD));
                final boolean favDeleted = cursor.getInt(cursor.getColumnIndex(FAV_DELETED_FIELD)) != 0;
                final String notes = cursor.getString(cursor.getColumnIndex(NOTES_FIELD));

                final PersistedSession userContent = createUserContent(ContentType.TRADEMARK, contentId);
                userContent.setFavoriteChange(new FavoriteChange(favTimestamp, favDeleted));
                userContent.setNotes(notes);

                add(userContents, userContent, topic);
            }
            cursor.close();
        } catch(Exception e) {
            Log.w(LOGTAG, "could not migrate trademarks", e);
        }
    }

    private void findNewsItems(Map<String, List<PersistedSession>> userContents, SQLiteDatabase db) {
        try {
            // A row that has only been read is also migrated, so that its read state survives.
            final Cursor cursor = db.rawQuery(
            "SELECT * FROM NewsItemUserContent WHERE " +
                FAV_TIMESTAMP_FIELD + " > 0 OR " +
                "(" + NOTES_FIELD + " IS NOT NULL AND " + NOTES_FIELD + " <> '') OR " +
                IS_READ_FIELD + " <> 0", null);
            while(cursor.moveToNext()) {
                final String topic = cursor.getString(cursor.getColumnIndex(TOPIC_FIELD));
                final String contentId = untopifyId(cursor.getString(cursor.getColumnIndex("newsItemId")));
                final long favTimestamp = cursor.getLong(cursor.getColumnIndex(FAV_TIMESTAMP_FIELD));
                final boolean favDeleted = cursor.getInt(cursor.getColumnIndex(FAV_DELETED_FIELD)) != 0;
                final String notes = cursor.getString(cursor.getColumnIndex(NOTES_FIELD));
                final boolean isRead = cursor.getInt(cursor.getColumnIndex(IS_READ_FIELD)) != 0;

                final PersistedSession userContent = createUserContent(ContentType.NEWS_ITEM, contentId);
                userContent.setFavoriteChange(new FavoriteChange(favTimestamp, favDeleted));
                userContent.setNotes(notes);
                userContent.setRead(isRead);

                add(userContents, userContent, topic);
            }
            cursor.close();
        } catch(Exception e) {
            Log.w(LOGTAG, "could not migrate news items", e);
        }
    }

    private void findPersons(Map<String, List<PersistedSession>> userContents, SQLiteDatabase db) {
        try {
            // Persons are kept for a favorite or a non-empty contact key; notes are not migrated.
            final Cursor cursor = db.rawQuery(
            "SELECT * FROM PersonUserContent WHERE " +
                FAV_TIMESTAMP_FIELD + " > 0 OR " +
                "(" + CONTACT_KEY_FIELD + " IS NOT NULL AND " + CONTACT_KEY_FIELD + " <> '')", null);
            while(cursor.moveToNext()) {
                final String topic = cursor.getString(cursor.getColumnIndex(TOPIC_FIELD));
                final String contentId = untopifyId(cursor.getString(cursor.getColumnIndex("personId")));
                final long favTimestamp = cursor.getLong(cursor.getColumnIndex(FAV_TIMESTAMP_FIELD));
                final boolean favDeleted = cursor.getInt(cursor.getColumnIndex(FAV_DELETED_FIELD)) != 0;
                final String contactKey = cursor.getString(cursor.getColumnIndex(CONTACT_KEY_FIELD));

                final PersistedSession userContent = createUserContent(ContentType.PERSON, contentId);
                userContent.setFavoriteChange(new FavoriteChange(favTimestamp, favDeleted));
                userContent.setContactLookupKey(contactKey);

                add(userContents, userContent, topic);
            }
            cursor.close();
        } catch(Exception e) {
            Log.w(LOGTAG, "could not migrate persons", e);
        }
    }

    private void findSpecialFairItems(Map<String, List<PersistedSession>> userContents, SQLiteDatabase db) {
        try {
            // Only favorites are migrated, always as not deleted, and they are stored as
            // CUSTOM_ENTITY entries.
            final Cursor cursor = db.rawQuery("SELECT * FROM SpecialFairItemUserContent WHERE " + FAV_TIMESTAMP_FIELD + " > 0", null);
            while(cursor.moveToNext()) {
                final String topic = cursor.getString(cursor.getColumnIndex(TOPIC_FIELD));
                final String contentId = untopifyId(cursor.getString(cursor.getColumnIndex("specialFairItemId")));
                final long favTimestamp = cursor.getLong(cursor.getColumnIndex(FAV_TIMESTAMP_FIELD));

                final PersistedSession userContent = createUserContent(ContentType.CUSTOM_ENTITY, contentId);
                userContent.setFavoriteChange(new FavoriteChange(favTimestamp, false));

                add(userContents, userContent, topic);
            }
            cursor.close();
        } catch(Exception e) {
            Log.w(LOGTAG, "could not migrate custom entities", e);
        }
    }

    /**
     * Missing database file: returns early, and the task is still marked finished, so the check
     * does not repeat. A failure anywhere else is logged and the task also counts as finished, so
     * the migration is not retried.
     */
    @Override
    protected Void doInBackground(Void... params) {
        final File file = application.getDatabasePath("messeORMLite.db");

        if(!file.exists()) {
            Log.i(LOGTAG, "no ormlite db found, nothing to migrate");
            return null;
        }

        // Opened read-only, so the old data is never changed. Try-with-resources closes the
        // database even when an exception is thrown.
        try(SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            final Map<String, List<PersistedSession>> userContents = new HashMap<>();

            // Each find method catches its own errors, so one unreadable table does not stop the
            // others.
            Log.i(LOGTAG, "migrating events ...");
            findEvents(userContents, db);
            Log.i(LOGTAG, "migrating event dates ...");
            findSubevents(userContents, db);
            Log.i(LOGTAG, "migrating exhibitors ...");
            findExhibitors(userContents, db);
            Log.i(LOGTAG, "migrating news items ...");
            findNewsItems(userContents, db);
            Log.i(LOGTAG, "migrating persons ...");
            findPersons(userContents, db);
            Log.i(LOGTAG, "migrating products ...");
            findProducts(userContents, db);
            Log.i(LOGTAG, "migrating trademarks ...");
            findTrademarks(userContents, db);
            Log.i(LOGTAG, "migrating custom entities ...");
            findSpecialFairItems(userContents, db);

            // One transaction per topic. A topic ID that getTopic cannot resolve is skipped, and
            // its entries are not written.
            for(String topicId: userContents.keySet()) {
                TopicManager topicManager = AppGlobals.getDatabase().getTopicManager();

                final Topic topic = topicManager.getTopic(topicId, false);
                if(topic == null) {
                    continue;
                }

                // The write realm is obtained while the target topic is selected. The previous
                // selection is saved first and restored in finally, even if the write throws. An
                // exception still leaves the loop, however, and topics not yet written are left
                // unmigrated.
                final Topic initialTopic = topicManager.ensureSelectedTopic();
                topicManager.switchTopic(topic, false);
                try {
                    try(final Realm realm = AppGlobals.getDatabase().getWriteRealm()) {
                        realm.executeTransaction(r -> r.insertOrUpdate(userContents.get(topicId)));
                    }
                } finally {
                    topicManager.switchTopic(initialTopic, false);
                }
            }

            // Sums the list sizes over all topics. For example, lists of 3 and 2 give 5. Entries
            // of skipped topics are included, so the logged count can exceed what was written.
            final int count = Observable.fromIterable(userContents.values())
                    .reduce(0, (sum, i) -> sum + i.size()).blockingGet();

            Log.i(LOGTAG, "migration successful, " + count + " user content(s) migrated to realm");
        } catch(Exception e) {
            Log.w(LOGTAG, "migration failed", e);
        }

        return null;
    }

}
