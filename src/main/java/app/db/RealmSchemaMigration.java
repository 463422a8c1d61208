/*
 * Upgrades a Realm schema step by step from its stored version. migrate checks oldVersion against
 * each threshold in ascending order, so a file at version 3 runs the steps for 4, 5, 6 and 7 in
 * that order, and a file already at 7 runs none; newVersion is not consulted. Later steps rely on
 * earlier ones: the TopicDay class created for version 3 is extended for 5, and PendingChatMessage
 * created for 6 is deleted for 7, so upgrading from below 6 creates it and then removes it.
 */
package app.db;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RealmSchemaMigration implements RealmMigration {
    /**
     * Adds the fields shared by TopicDay and PendingChatMessage; realmId is a required string
     * primary key, so rows of those classes need unique ids.
     */
    private void addCommonFields(RealmObjectSchema objectSchema) {
        objectSchema.addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("dataSources", Integer.TYPE)
                .addField("confirmed", Boolean.TYPE);
    }

    private void addViewProgress(RealmSchema schema) {
        RealmObjectSchema userContent = schema.get("UserContent");
        userContent.addField("viewProgressPercent", Integer.TYPE);
    }

    private void addScheduledTopicDays(RealmSchema schema) {
        RealmObjectSchema topicDayClass = schema.create("TopicDay");
        addCommonFields(topicDayClass);
        topicDayClass.addField("date", Date.class, FieldAttribute.REQUIRED)
                .addField("subtitle", String.class)
                .addField("selectedEntryId", String.class)
                .addField("selectedExitId", String.class)
                .addField("isLastViewed", Boolean.class, FieldAttribute.REQUIRED);

        // Each UserContent row gains a list of TopicDay objects.
        schema.get("UserContent")
                .addRealmListField("scheduledTopicDays", topicDayClass);
    }

    private void addNoteTimestamp(RealmSchema schema) {
        schema.get("UserContent")
                .addField("noteTimestamp", Long.TYPE)
                .transform(obj -> {
                    // Existing UserContent rows get the migration time in milliseconds instead of
                    // the primitive long's default of 0.
                    obj.setLong("noteTimestamp", new Date().getTime());
                });
    }

    private void addDefaultEntries(RealmSchema schema) {
        // Relies on TopicDay having been created by the version-3 step.
        schema.get("TopicDay")
                .addField("defaultEntryId", String.class)
                .addField("defaultExitId", String.class);
    }

    private void addPendingChatMessage(RealmSchema schema) {
        RealmObjectSchema pendingChatMessageSchema = schema.create("PendingChatMessage");

        addCommonFields(pendingChatMessageSchema);

        pendingChatMessageSchema
                .addField("text", String.class, FieldAttribute.REQUIRED)
                .addField("timestamp", Date.class, FieldAttribute.REQUIRED)
                .addField("senderId", String.class, FieldAttribute.REQUIRED)
                .addField("receiverId", String.class, FieldAttribute.REQUIRED)
                .addField("failed", Boolean.TYPE);
    }

    private void removePendingChatMessage(RealmSchema schema) {
        schema.remove("PendingChatMessage");
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();

        if(oldVersion < 2) {
            addViewProgress(schema);
        }

        if(oldVersion < 3) {
            addScheduledTopicDays(schema);
        }

        if(oldVersion < 4) {
            addNoteTimestamp(schema);
        }

        if(oldVersion < 5) {
            addDefaultEntries(schema);
        }

        if(oldVersion < 6) {
            addPendingChatMessage(schema);
        }

        if (oldVersion < 7) {
            removePendingChatMessage(schema);
        }
    }

    @Inject
    RealmSchemaMigration() {}
}
