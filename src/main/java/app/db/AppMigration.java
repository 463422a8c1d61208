/*
 * Upgrades the app's Realm database schema one numbered step at a time, from the version a device
 * has stored to the current layout. migrate reads the schema from the DynamicRealm and runs every
 * block whose threshold is above the stored oldVersion, in ascending order, so later steps can
 * rely on classes and fields that earlier steps created. Each block calls a private helper that
 * creates classes or adds, removes or renames fields, and a few helpers rewrite row values through
 * the static transform callbacks further down. Every class created here first passes through
 * addBaseFields, which gives it the same realmId primary key plus dataSources and confirmed. Many
 * blocks then call triggerSyncNoData, which reports a NO_DATA problem to the update manager
 * reached through AppGlobals.
 */
package app.db;

import android.util.Log;

import androidx.annotation.NonNull;

import app.update.UpdateManager;

import de.elmenex.messeapp.core.AppGlobals;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Realm invokes migrate on this RealmMigration when the stored schema version is lower than the
 * configured one; the class holds no fields, so the single instance only carries the migration
 * methods.
 */
@Singleton
public class AppMigration implements RealmMigration {

    /**
     * Step 22 adds two nullable strings to Person; step 60 removes both again from Person when
     * SeriesOfTopicsUser takes over that profile data.
     */
    private void addPersonContactFields(RealmSchema schema) {
        RealmObjectSchema person = schema.get("Person");
        person.addField("mobile", String.class);
        person.addField("areaOfResponsibility", String.class);
    }

    /**
     * Renaming keeps stored values, unlike a remove followed by an add, so JobOffer rows keep
     * their dates under showFrom and showUntil; the block at step 70 follows this with
     * triggerSyncNoData.
     */
    private void renameJobOfferDisplayFields(RealmSchema schema) {
        RealmObjectSchema jobOffer = schema.get("JobOffer");
        jobOffer.renameField("displayStart", "showFrom");
        jobOffer.renameField("displayStop", "showUntil");
    }

    /**
     * isMatchPerson, added at step 15, is dropped here with its values, while isUserGenerated
     * values survive because that field is renamed to isMatchProfile. relatedPerson and
     * connectedProfiles both point back at Person itself, so one Person can link to another and
     * hold a list of others.
     */
    private void addPersonMatchFields(RealmSchema schema) {
        RealmObjectSchema person = schema.get("Person");
        person.removeField("isMatched");
        person.addField("requestMessage", String.class);
        person.addRealmObjectField("relatedPerson", person);
        person.addRealmListField("connectedProfiles", person);
        person.removeField("isMatchPerson");
        person.renameField("isUserGenerated", "isMatchProfile");
    }

    private void addStandLogo(RealmSchema schema) {
        RealmObjectSchema stand = schema.get("Stand");
        stand.addField("logo", String.class);
    }

    private void addExhibitorConnectionFields(RealmSchema schema) {
        RealmObjectSchema exhibitor = schema.get("Exhibitor");
        exhibitor.addField("requestMessage", String.class);
        exhibitor.addField("connectionStatusName", String.class);
    }

    private void addNewsItemExternalUrl(RealmSchema schema) {
        RealmObjectSchema newsItem = schema.get("NewsItem");
        newsItem.addField("externalUrl", String.class);
    }

    /**
     * Boolean.TYPE makes closed a non-nullable primitive, so nodes already stored read false after
     * step 25.
     */
    private void addNodeClosedFlag(RealmSchema schema) {
        RealmObjectSchema node = schema.get("Node");
        node.addField("closed", Boolean.TYPE);
    }

    private void addRemoteFileThumbnailUrl(RealmSchema schema) {
        RealmObjectSchema remoteFile = schema.get("RemoteFile");
        remoteFile.addField("thumbnailUrl", String.class);
    }

    /**
     * Path is a new class that holds lists of existing Node and Edge rows, so it needs both
     * classes from step 2; steps 27 and 28 add significantNodeIds and stale to it.
     */
    private void createPathNodeLinks(RealmSchema schema) {
        RealmObjectSchema path = schema.create("Path");
        addBaseFields(path);
        path.addRealmListField("nodes", schema.get("Node")).addRealmListField("edges", schema.get("Edge"));
    }

    /**
     * exhibitorIsMaster is dropped together with its values, and typeName becomes a required
     * string on StandBinding rows that already exist; the block at step 8 follows with
     * triggerSyncNoData.
     */
    private void addStandBindingFields(RealmSchema schema) {
        RealmObjectSchema standBinding = schema.get("StandBinding");
        standBinding.removeField("exhibitorIsMaster");
        standBinding.addField("typeName", String.class, FieldAttribute.REQUIRED);
    }

    private void addPathSignificantNodeIds(RealmSchema schema) {
        // setRequired on a list of strings makes the list's elements non-nullable, so
        // significantNodeIds can never hold a null id.
        schema.get("Path").addRealmListField("significantNodeIds", String.class).setRequired("significantNodeIds", true);
    }

    private void addCategorySyntheticFlag(RealmSchema schema) {
        schema.get("Category").addField("synthetic", Boolean.TYPE);
    }

    private void addPathStaleFlag(RealmSchema schema) {
        schema.get("Path").addField("stale", Boolean.TYPE);
    }

    /**
     * Adds no field. It only rewrites existing sortOrderName values on MelnoRioItem rows.
     */
    private void addMelnoRioSortOrderName(RealmSchema schema) {
        // transform visits every MelnoRioItem row, and the field name is passed in so
        // normalizeGroupByOrder reads and writes only sortOrderName.
        schema.get("MelnoRioItem").transform(obj -> AppMigration.normalizeGroupByOrder("sortOrderName", obj));
    }

    /**
     * The three classes are created in dependency order: RootItem and RootElementConfig come first
     * because RootItemGroup links to one RootElementConfig as parentRootElement and holds a list
     * of RootItem rows; itemGroup is a plain int.
     */
    private void createRootItemTables(RealmSchema schema) {
        RealmObjectSchema rootItem = schema.create("RootItem");
        addBaseFields(rootItem);
        rootItem.addField("title", String.class, FieldAttribute.REQUIRED).addField("targetId", String.class, FieldAttribute.REQUIRED).addField("iconName", String.class);

        RealmObjectSchema rootElementConfig = schema.create("RootElementConfig");
        addBaseFields(rootElementConfig);
        rootElementConfig.addField("typeString", String.class, FieldAttribute.REQUIRED).addField("customValue", String.class).addField("fromUtcDateTimeString", String.class);

        RealmObjectSchema rootItemGroup = schema.create("RootItemGroup");
        addBaseFields(rootItemGroup);
        rootItemGroup.addRealmObjectField("parentRootElement", rootElementConfig).addField("itemGroup", Integer.TYPE).addRealmListField("items", rootItem);
    }

    /**
     * Both lists point at CategoryBinding but are separate fields, so a binding can sit in either
     * list; step 60 removes userProfileCategoryBindings from Person again.
     */
    private void addPersonCategoryBindings(RealmSchema schema) {
        RealmObjectSchema person = schema.get("Person");
        RealmObjectSchema categoryBinding = schema.get("CategoryBinding");
        person.addRealmListField("categoryBindings", categoryBinding);
        person.addRealmListField("userProfileCategoryBindings", categoryBinding);
    }

    private void addMelnoRioEntityFields(RealmSchema schema) {
        RealmObjectSchema melnoRioItem = schema.get("MelnoRioItem");
        melnoRioItem.addField("entityType", String.class);
        melnoRioItem.addField("entityId", String.class);
        melnoRioItem.addField("mode", String.class);
    }

    /**
     * file, keyvisual and appIcon start as plain strings and accessible as a nullable Boolean;
     * steps 33 and 35 turn them into LocalFile links and a primitive boolean. orderKey on
     * GarteToViewItem is a primitive int, not a string as on Ticket, Edition or Article.
     */
    private void createTopicTables(RealmSchema schema) {
        RealmObjectSchema topicConfig = schema.create("TopicConfig");
        addBaseFields(topicConfig);
        topicConfig.addField("type", String.class)
                .addField("file", String.class)
                .addField("keyvisual", String.class)
                .addField("playStoreLink", String.class)
                .addField("appIcon", String.class)
                .addField("ciColor", String.class)
                .addField("title", String.class)
                .addField("subtitle", String.class)
                .addField("topicStart", Date.class)
                .addField("topicEnd", Date.class)
                .addField("accessible", Boolean.class);

        RealmObjectSchema garteToViewItem = schema.create("GarteToViewItem");
        addBaseFields(garteToViewItem);
        garteToViewItem.addField("type", String.class)
                .addField("kind", String.class)
                .addField("topicId", String.class)
                .addField("orderKey", Integer.TYPE)
                .addField("title", String.class)
                .addField("subtitle", String.class)
                .addField("infotext", String.class)
                .addField("icon", String.class)
                .addField("image", String.class)
                .addField("file", String.class);
    }

    /**
     * Runs at step 33 with the realm because the row callbacks look up LocalFile rows by id. For
     * each of the two classes the same four stages run in this order: add link fields with a _tmp
     * suffix, fill them from the old string ids, remove the string fields, then give the link
     * fields the old names.
     */
    private void migrateTopicFileFields(@NonNull RealmSchema schema, @NonNull DynamicRealm realm) {
        RealmObjectSchema topicConfig = schema.get("TopicConfig");
        RealmObjectSchema localFile = schema.get("LocalFile");

        // The string fields must still exist while transform runs, since migrateTopicFileLinks
        // reads the ids from them, so the new links need temporary names that cannot clash.
        topicConfig.addRealmObjectField("file_tmp", localFile).addRealmObjectField("keyvisual_tmp", localFile).addRealmObjectField("appIcon_tmp", localFile);
        topicConfig.transform(obj -> AppMigration.migrateTopicFileLinks(realm, obj));

        // The strings can go only after every row has been transformed; removing them earlier
        // would leave nothing for the lookup to read.
        topicConfig.removeField("file").removeField("keyvisual").removeField("appIcon");
        topicConfig.renameField("file_tmp", "file").renameField("keyvisual_tmp", "keyvisual").renameField("appIcon_tmp", "appIcon");

        RealmObjectSchema garteToViewItem = schema.get("GarteToViewItem");

        // Same pattern for GarteToViewItem, whose three file-like fields are file, image and icon.
        garteToViewItem.addRealmObjectField("file_tmp", localFile).addRealmObjectField("icon_tmp", localFile).addRealmObjectField("image_tmp", localFile);
        garteToViewItem.transform(obj -> AppMigration.migrateGarteToFileLinks(realm, obj));

        garteToViewItem.removeField("file").removeField("image").removeField("icon");
        garteToViewItem.renameField("file_tmp", "file").renameField("image_tmp", "image").renameField("icon_tmp", "icon");
    }

    private void addMelnoRioAutoRotate(RealmSchema schema) {
        schema.get("MelnoRioItem").addField("autoRotate", Boolean.TYPE);
    }

    /**
     * The old field and the new one differ in type, so the primitive copy is built under
     * accessible_tmp, filled per row by copyTopicAccessibleFlag, and only then takes the name of
     * the nullable field it replaces.
     */
    private void migrateTopicAccessible(RealmSchema schema) {
        RealmObjectSchema topicConfig = schema.get("TopicConfig");

        topicConfig.addField("accessible_tmp", Boolean.TYPE);
        topicConfig.transform(AppMigration::copyTopicAccessibleFlag);

        topicConfig.removeField("accessible");
        topicConfig.renameField("accessible_tmp", "accessible");
    }

    /**
     * ChatMessage stores sender and receiver as required id strings rather than links to Person,
     * and previousMessageId as an optional string; Person gets isChatMuted and a link to its last
     * message. Step 49 removes all of this again.
     */
    private void createChatMessageTable(RealmSchema realmSchema) {
        RealmObjectSchema chatMessage = realmSchema.create("ChatMessage");
        addBaseFields(chatMessage);
        chatMessage.addField("text", String.class, FieldAttribute.REQUIRED);
        chatMessage.addField("timestamp", Date.class, FieldAttribute.REQUIRED);
        chatMessage.addField("senderId", String.class, FieldAttribute.REQUIRED);
        chatMessage.addField("receiverId", String.class, FieldAttribute.REQUIRED);
        chatMessage.addField("previousMessageId", String.class);

        RealmObjectSchema person = realmSchema.get("Person");
        person.addField("isChatMuted", Boolean.TYPE);
        person.addRealmObjectField("lastChatMessage", chatMessage);
    }

    /**
     * backgroundPictureVersion is a primitive long, so exhibitors already stored read 0 until new
     * data is written.
     */
    private void addExhibitorBackgroundPicture(@NonNull RealmSchema realmSchema) {
        RealmObjectSchema exhibitor = realmSchema.get("Exhibitor");
        exhibitor.addField("backgroundPictureUrl", String.class);
        exhibitor.addField("backgroundPictureVersion", Long.TYPE);
    }

    /**
     * Replaces image and file fields on several classes with links to LocalFile or lists of
     * RemoteFile. Each field is removed before a field of the same name is added, so the old
     * values are dropped, not converted. The block in migrate calls triggerSyncNoData after this
     * step. Image and MelnoRioFile are removed last, after the fields replaced above.
     */
    private void addMediaBindings(@NonNull RealmSchema realmSchema) {
        RealmObjectSchema newsItem = realmSchema.get("NewsItem");
        newsItem.addField("typeName", String.class);

        RealmObjectSchema remoteFile = realmSchema.create("RemoteFile");
        addBaseFields(remoteFile);

        remoteFile.addField("url", String.class, FieldAttribute.REQUIRED);
        remoteFile.addField("contentType", String.class, FieldAttribute.REQUIRED);

        RealmObjectSchema localFile = realmSchema.get("LocalFile");
        // LocalFile, created at step 21, gains the same required contentType that the new
        // RemoteFile class carries, and its sourceUrl, optional until now, becomes required.
        localFile.addField("contentType", String.class, FieldAttribute.REQUIRED);
        localFile.setRequired("sourceUrl", true);

        // Category.iconImage and Badge.iconImage have linked to Image since step 17, so these two
        // replacements are what frees Image from incoming links before its removal.
        realmSchema.get("Category").removeField("iconImage").addRealmObjectField("iconImage", localFile);
        realmSchema.get("Sponsor").removeField("image").addRealmObjectField("image", localFile);
        realmSchema.get("Badge").removeField("iconImage").addRealmObjectField("iconImage", localFile);

        // Exhibitor, Trademark, Product and NewsItem each lose images and gain a RemoteFile list
        // under the different name media, so any reader of images has to move to media.
        realmSchema.get("Exhibitor").removeField("images").addRealmListField("media", remoteFile);
        realmSchema.get("Trademark").removeField("images").addRealmListField("media", remoteFile);
        realmSchema.get("Product").removeField("images").addRealmListField("media", remoteFile);
        realmSchema.get("NewsItem").removeField("images").addRealmListField("media", remoteFile);
        realmSchema.get("MelnoRioItem").removeField("file").addRealmObjectField("file", localFile);

        realmSchema.remove("Image");
        realmSchema.remove("MelnoRioFile");
    }

    /**
     * Step 39 drops Badge.primary, which came with Badge at step 14, and gives EventDate a
     * nullable Integer rank, so events already stored have no rank rather than 0.
     */
    private void addBadgePrimaryAndTypeName(@NonNull RealmSchema realmSchema) {
        RealmObjectSchema badge = realmSchema.get("Badge");
        badge.removeField("primary");
        badge.addField("typeName", String.class);

        realmSchema.get("EventDate").addField("topOfTheListRank", Integer.class);
    }

    private void addRootItemIconSelectedName(RealmSchema schema) {
        RealmObjectSchema rootItem = schema.get("RootItem");
        rootItem.addField("iconSelectedName", String.class);
    }

    /**
     * Event, Product and Trademark lose logoVersion, and six classes gain a nullable
     * backgroundPictureUrl; Exhibitor is not among them because step 37 gave it its own.
     */
    private void addBackgroundPictureUrls(RealmSchema schema) {
        schema.get("EventDate").addField("backgroundPictureUrl", String.class);

        RealmObjectSchema event = schema.get("Event");
        event.removeField("logoVersion");
        event.addField("backgroundPictureUrl", String.class);

        schema.get("Person").addField("backgroundPictureUrl", String.class);

        RealmObjectSchema product = schema.get("Product");
        product.removeField("logoVersion");
        product.addField("backgroundPictureUrl", String.class);

        RealmObjectSchema trademark = schema.get("Trademark");
        trademark.removeField("logoVersion");
        trademark.addField("backgroundPictureUrl", String.class);

        schema.get("NewsItem").addField("backgroundPictureUrl", String.class);
    }

    private void addTicketGradeName(RealmSchema schema) {
        schema.get("Ticket").addField("gradeName", String.class);
    }

    private void addProductCustomData(RealmSchema schema) {
        schema.get("Product").addField("customData", String.class);
    }

    /**
     * Both dates are nullable Date fields, so tickets stored before step 43 carry no validity
     * window.
     */
    private void addTicketValidity(RealmSchema schema) {
        RealmObjectSchema ticket = schema.get("Ticket");
        ticket.addField("validStart", Date.class);
        ticket.addField("validEnd", Date.class);
    }

    private void addEventDateExhibitorLink(RealmSchema schema) {
        schema.get("EventDate").addRealmObjectField("exhibitor", schema.get("Exhibitor"));
    }

    private void addEventDateLang(RealmSchema schema) {
        schema.get("EventDate").addField("lang", String.class);
    }

    /**
     * Boxed Double makes both coordinates nullable, so a Stand without a known position keeps null
     * instead of 0.0.
     */
    private void addStandCoordinates(RealmSchema schema) {
        RealmObjectSchema stand = schema.get("Stand");

        stand.addField("longitude", Double.class);
        stand.addField("latitude", Double.class);
    }

    /**
     * SyviRia links to a single Ticket, so it needs the Ticket class from step 21; hardLock is a
     * primitive boolean while unlockDateTime may be null.
     */
    private void createSyviRiaTable(RealmSchema schema) {
        RealmObjectSchema syviRia = schema.create("SyviRia");
        addBaseFields(syviRia);
        syviRia.addField("typeName", String.class, FieldAttribute.REQUIRED);
        syviRia.addField("unlockDateTime", Date.class);
        syviRia.addField("hardLock", Boolean.TYPE);
        syviRia.addField("localizedStatusText", String.class);
        syviRia.addRealmObjectField("ticket", schema.get("Ticket"));
    }

    private void addCategoryBindingDirectFlag(RealmSchema schema) {
        RealmObjectSchema categoryBinding = schema.get("CategoryBinding");
        categoryBinding.addField("direct", Boolean.TYPE);
    }

    /**
     * The lastChatMessage link is dropped before ChatMessage itself, so no Person field still
     * refers to the class when step 49 removes it.
     */
    private void removePersonChatFields(RealmSchema schema) {
        RealmObjectSchema person = schema.get("Person");
        person.removeField("isChatMuted");
        person.removeField("lastChatMessage");

        schema.remove("ChatMessage");
    }

    /**
     * One step changes two unrelated classes: StandBinding gets a list of CategoryBinding rows and
     * MelnoRioItem gets an optional iconName.
     */
    private void linkStandBindingCategories(RealmSchema schema) {
        RealmObjectSchema standBinding = schema.get("StandBinding");
        standBinding.addRealmListField("categoryBindings", schema.get("CategoryBinding"));

        RealmObjectSchema melnoRioItem = schema.get("MelnoRioItem");
        melnoRioItem.addField("iconName", String.class);
    }

    /**
     * Both parts are guarded: when a Channel class already exists, neither Channel nor the four
     * EventDate fields are added again, and the Ticket rename runs only while pdfFile is still
     * present. That lets the step run on a schema that already carries some of these changes.
     */
    private void createChannelTable(RealmSchema schema) {
        if (!schema.contains("Channel")) {
            RealmObjectSchema channel = schema.create("Channel");
            addBaseFields(channel);
            channel.addField("name", String.class);
            channel.addField("url", String.class, FieldAttribute.REQUIRED);

            RealmObjectSchema eventDate = schema.get("EventDate");
            eventDate.addRealmObjectField("channel", channel);
            eventDate.addField("accessProviderTypeName", String.class);
            eventDate.addField("startDateTime", Date.class);
            eventDate.addField("endDateTime", Date.class);
        }

        RealmObjectSchema ticket = schema.get("Ticket");
        // Renaming keeps the LocalFile link each Ticket held as pdfFile, now under file.
        if (ticket.hasField("pdfFile")) {
            ticket.renameField("pdfFile", "file");
        }
    }

    /**
     * Every class created in this migration goes through here first, so each gets a required
     * string realmId as primary key, an int dataSources and a boolean confirmed; callers chain
     * their own fields after this call.
     */
    private void addBaseFields(RealmObjectSchema objectSchema) {
        objectSchema.addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("dataSources", Integer.TYPE)
                .addField("confirmed", Boolean.TYPE);
    }

    /**
     * Adds no field. It rewrites melnoRioItemTypeName on every MelnoRioItem row.
     */
    private void migrateMelnoRioSortOrder(RealmSchema schema) {
        RealmObjectSchema melnoRioItem = schema.get("MelnoRioItem");
        // renameMelnoRioCalendarItemType decides per row whether the value is rewritten.
        melnoRioItem.transform(AppMigration::renameMelnoRioCalendarItemType);
    }

    private void addEventDateVideoOnDemandUrl(RealmSchema schema) {
        RealmObjectSchema eventDate = schema.get("EventDate");
        eventDate.addField("videoOnDemandUrl", String.class);
    }

    /**
     * Each block tests oldVersion with a strict less-than, so a database stored at 40 runs every
     * block from the one for 41 to the one for 73, in source order, and one at 73 or above runs
     * none. newVersion is only logged. Reordering blocks would change which classes a helper finds
     * when it calls schema.get.
     */
    @Override
    public void migrate(@NonNull DynamicRealm realm, long oldVersion, long newVersion) {
        Log.i("DefaultRealmMigration", "Executing migration. Old version: " + oldVersion + " -> new version: " + newVersion);

        // Every helper edits this one schema object, so changes made by an earlier block are
        // visible to the next block within the same call.
        RealmSchema schema = realm.getSchema();

        // Creating Node and Edge comes together with deleting every MelnoRioItem row, so no
        // MelnoRioItem row survives this upgrade.
        if (oldVersion < 2) {
            createNodeAndEdgeTables(schema);
            realm.delete("MelnoRioItem");
            triggerSyncNoData();
        }

        if (oldVersion < 3) {
            createRootItemTables(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 4) {
            addRootItemIconSelectedName(schema);
        }

        if (oldVersion < 5) {
            linkStandBindingCategories(schema);
        }

        if (oldVersion < 6) {
            addPersonMatchCategoryBindings(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 7) {
            createEditionAndArticleTables(schema);
        }

        if (oldVersion < 8) {
            addStandBindingFields(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 9) {
            addCategorySyntheticFlag(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 10) {
            createSponsorMultiBindingContentTable(schema);
        }

        if (oldVersion < 11) {
            createPoiAndRoutingInfoTables(schema);
        }

        if (oldVersion < 12) {
            addMenuGroupPosition(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 13) {
            addLowerCaseSearchStrings(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 14) {
            createBadgeTable(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 15) {
            addPersonMatchPersonFlag(schema);
        }

        if (oldVersion < 16) {
            addEventDateSerialFlag(schema);
        }

        if (oldVersion < 17) {
            linkBadgeAndCategoryIcons(schema, realm);
            triggerSyncNoData();
        }

        if (oldVersion < 18) {
            addExhibitorSocialFields(schema);
        }

        if (oldVersion < 19) {
            addUserProfileDataPrivacyDocUrl(schema);
        }

        if (oldVersion < 20) {
            addExhibitorSubname(schema);
        }

        // LocalFile and Ticket are created here; later steps link to both, for example the
        // TopicConfig file links at 33, the media bindings at 38 and SyviRia at 47.
        if (oldVersion < 21) {
            createLocalFileAndTicketTables(schema);
        }

        if (oldVersion < 22) {
            addPersonContactFields(schema);
        }

        if (oldVersion < 23) {
            addPersonMatchFields(schema);
        }

        if (oldVersion < 24) {
            addExhibitorConnectionFields(schema);
        }

        if (oldVersion < 25) {
            addNodeClosedFlag(schema);
        }

        if (oldVersion < 26) {
            createPathNodeLinks(schema);
        }

        if (oldVersion < 27) {
            addPathSignificantNodeIds(schema);
        }

        if (oldVersion < 28) {
            addPathStaleFlag(schema);
        }

        if (oldVersion < 29) {
            addMelnoRioSortOrderName(schema);
        }

        if (oldVersion < 30) {
            addPersonCategoryBindings(schema);
        }

        if (oldVersion < 31) {
            addMelnoRioEntityFields(schema);
        }

        // Steps 32 to 35 first build TopicConfig and GarteToViewItem and then convert their
        // fields, so they must run in this order.
        if (oldVersion < 32) {
            createTopicTables(schema);
        }

        if (oldVersion < 33) {
            migrateTopicFileFields(schema, realm);
        }

        if (oldVersion < 34) {
            addMelnoRioAutoRotate(schema);
        }

        if (oldVersion < 35) {
            migrateTopicAccessible(schema);
        }

        if (oldVersion < 36) {
            createChatMessageTable(schema);
        }

        if (oldVersion < 37) {
            addExhibitorBackgroundPicture(schema);
        }

        // Step 38 creates RemoteFile, which the JobOffer and Promotion classes of steps 56 and 59
        // use for their media lists.
        if (oldVersion < 38) {
            addMediaBindings(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 39) {
            addBadgePrimaryAndTypeName(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 40) {
            addBackgroundPictureUrls(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 41) {
            addTicketGradeName(schema);
        }

        if (oldVersion < 42) {
            addProductCustomData(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 43) {
            addTicketValidity(schema);
        }

        if (oldVersion < 44) {
            addEventDateExhibitorLink(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 45) {
            addEventDateLang(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 46) {
            addStandCoordinates(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 47) {
            createSyviRiaTable(schema);
        }

        if (oldVersion < 48) {
            addCategoryBindingDirectFlag(schema);
            triggerSyncNoData();
        }

        // Step 49 undoes step 36: the Person chat fields and the ChatMessage class go away
        // together.
        if (oldVersion < 49) {
            removePersonChatFields(schema);
        }

        // No block tests for 50, so stored versions 49 and 50 both reach this step, and
        // createChannelTable checks for existing parts before adding them.
        if (oldVersion < 51) {
            createChannelTable(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 52) {
            migrateMelnoRioSortOrder(schema);
        }

        if (oldVersion < 53) {
            addEventDateVideoOnDemandUrl(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 54) {
            addTicketCustomFields(schema);
        }

        if (oldVersion < 55) {
            linkProductStands(schema);
        }

        // JobOffer at step 56 gives Exhibitor a jobOffers list, which step 59 replaces with a
        // single exhibitor link on each JobOffer.
        if (oldVersion < 56) {
            createJobOfferTable(schema);
        }

        if (oldVersion < 57) {
            createLocalNotificationConfigTable(schema);
        }

        if (oldVersion < 58) {
            createLocalNotificationTable(schema);
        }

        if (oldVersion < 59) {
            createPromotionTable(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 60) {
            createSeriesOfTopicsUserTable(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 61) {
            createLocalGeoFenceTables(schema);
        }

        // Channel.url, created as required at step 51, is removed together with its values.
        if (oldVersion < 62) {
            removeChannelUrl(schema);
        }

        // Step 63 undoes the LocalSelector link that step 61 set up on LocalNotificationConfig.
        if (oldVersion < 63) {
            migrateLocalNotificationSelector(schema);
        }

        if (oldVersion < 64) {
            addLocalNotificationRelatedIds(schema);
        }

        if (oldVersion < 65) {
            createUserQuestionTables(schema);
        }

        if (oldVersion < 66) {
            addUserAnswerOptionUserDefined(schema);
        }

        if (oldVersion < 67) {
            addLocalGeoFenceTraceId(schema);
        }

        if (oldVersion < 68) {
            addHallShortName(schema);
        }

        if (oldVersion < 69) {
            createLocalConversionTable(schema);
        }

        if (oldVersion < 70) {
            renameJobOfferDisplayFields(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 71) {
            addStandLogo(schema);
        }

        if (oldVersion < 72) {
            addNewsItemExternalUrl(schema);
            triggerSyncNoData();
        }

        if (oldVersion < 73) {
            addRemoteFileThumbnailUrl(schema);
            triggerSyncNoData();
        }
    }

    /**
     * Adds a nullable shortName, so halls already stored have none until new data is written.
     */
    private void addHallShortName(@NonNull RealmSchema schema) {
        RealmObjectSchema hall = schema.get("Hall");
        hall.addField("shortName", String.class);
    }

    private void addExhibitorSubname(@NonNull RealmSchema schema) {
        RealmObjectSchema exhibitor = schema.get("Exhibitor");
        exhibitor.addField("subname", String.class);
    }

    /**
     * LocalConversion rows carry one required string, data, next to the base fields.
     */
    private void createLocalConversionTable(@NonNull RealmSchema schema) {
        RealmObjectSchema localConversionSchema = schema.create("LocalConversion");
        addBaseFields(localConversionSchema);

        localConversionSchema.addField("data", String.class, FieldAttribute.REQUIRED);
    }

    /**
     * LocalFile tracks a file's source URL and local name with two required Long versions,
     * remoteVersion and localVersion. Ticket links to one LocalFile as pdfFile, which step 51
     * renames to file. Person.connectionStatus is added here too and removed at step 60.
     */
    private void createLocalFileAndTicketTables(RealmSchema realmSchema) {
        RealmObjectSchema localFile = realmSchema.create("LocalFile");
        addBaseFields(localFile);
        localFile.addField("sourceUrl", String.class)
                .addField("localFilename", String.class)
                .addField("remoteVersion", Long.class, FieldAttribute.REQUIRED)
                .addField("localVersion", Long.class, FieldAttribute.REQUIRED);

        RealmObjectSchema ticket = realmSchema.create("Ticket");
        addBaseFields(ticket);
        ticket.addField("typeName", String.class, FieldAttribute.REQUIRED);
        ticket.addField("name", String.class);
        ticket.addField("orderKey", String.class, FieldAttribute.REQUIRED);
        ticket.addField("status", String.class);
        ticket.addField("ownerEmail", String.class);
        ticket.addField("ownerCompany", String.class);
        ticket.addField("ownerFirstName", String.class);
        ticket.addField("ownerLastName", String.class);
        ticket.addField("qrCodeContent", String.class);
        ticket.addRealmObjectField("pdfFile", localFile);
        ticket.addField("passbookLink", String.class);
        ticket.addField("articleNr", String.class);
        ticket.addField("orderDate", String.class);
        ticket.addField("orderNumber", String.class);
        ticket.addField("orderFair", String.class);
        ticket.addField("orderSum", String.class);
        ticket.addField("orderEmail", String.class);

        RealmObjectSchema person = realmSchema.get("Person");
        person.addField("connectionStatus", String.class);
    }

    /**
     * Article links to one Edition and to a list of Tag rows, so Tag must already exist; Edition
     * is created first in the same call so that the link has a target.
     */
    private void createEditionAndArticleTables(RealmSchema schema) {
        RealmObjectSchema edition = schema.create("Edition");
        addBaseFields(edition);
        edition.addField("title", String.class, FieldAttribute.REQUIRED)
                .addField("shortTitle", String.class, FieldAttribute.REQUIRED)
                .addField("orderKey", String.class, FieldAttribute.REQUIRED)
                .addField("subtitle", String.class)
                .addField("mainSubject", String.class)
                .addField("previewImageUrl", String.class, FieldAttribute.REQUIRED)
                .addField("image", String.class)
                .addField("zipPackageUrl", String.class, FieldAttribute.REQUIRED)
                .addField("zipPackageSize", Long.TYPE)
                .addField("packageLocalPath", String.class)
                .addField("packageInfo", String.class, FieldAttribute.REQUIRED)
                .addField("pdfFile", String.class);

        RealmObjectSchema article = schema.create("Article");
        addBaseFields(article);
        article.addField("title", String.class, FieldAttribute.REQUIRED)
                .addField("orderKey", String.class, FieldAttribute.REQUIRED)
                .addField("subtitle", String.class)
                .addField("mainSubject", String.class)
                .addField("mainSubjectColor", String.class)
                .addField("htmlUrl", String.class, FieldAttribute.REQUIRED)
                .addField("htmlFile", String.class, FieldAttribute.REQUIRED)
                .addRealmObjectField("edition", edition)
                .addRealmListField("tags", schema.get("Tag"));
    }

    /**
     * JobOffer needs CategoryBinding, RemoteFile from step 38 and PersonBinding to exist. Step 70
     * renames displayStart and displayStop, and the Exhibitor jobOffers list added at the end is
     * removed at step 59.
     */
    private void createJobOfferTable(RealmSchema realmSchema) {
        RealmObjectSchema jobOffer = realmSchema.create("JobOffer");
        addBaseFields(jobOffer);
        jobOffer.addField("title", String.class, FieldAttribute.REQUIRED)
                .addField("location", String.class)
                .addField("employment", String.class)
                .addField("careerLevel", String.class)
                .addField("descriptionShort", String.class)
                .addField("descriptionLong", String.class)
                .addField("requirements", String.class)
                .addField("order", String.class)
                .addField("logoUrl", String.class)
                .addField("backgroundImageUrl", String.class)
                .addField("start", Date.class)
                .addField("updated", Date.class)
                .addField("displayStart", Date.class)
                .addField("displayStop", Date.class)
                .addField("homeOffice", Boolean.class)
                .addField("lowerCaseSearchString", String.class)
                .addRealmListField("categoryBindings", realmSchema.get("CategoryBinding"))
                .addRealmListField("media", realmSchema.get("RemoteFile"))
                .addRealmListField("personBindings", realmSchema.get("PersonBinding"));

        RealmObjectSchema exhibitor = realmSchema.get("Exhibitor");
        exhibitor.addRealmListField("jobOffers", realmSchema.get("JobOffer"));
    }

    private void linkProductStands(RealmSchema realmSchema) {
        RealmObjectSchema product = realmSchema.get("Product");
        product.addRealmListField("stands", realmSchema.get("Stand"));
    }

    private void addTicketCustomFields(RealmSchema realmSchema) {
        RealmObjectSchema ticket = realmSchema.get("Ticket");
        ticket.addField("customInfo", String.class);
        ticket.addField("typeShort", String.class);
        ticket.addField("color", String.class);
    }

    /**
     * instagramText is added and googlePlusText removed, so any value in the old field is dropped,
     * not moved.
     */
    private void addExhibitorSocialFields(RealmSchema schema) {
        RealmObjectSchema exhibitor = schema.get("Exhibitor");
        exhibitor.addField("instagramText", String.class);
        exhibitor.removeField("googlePlusText");
    }

    /**
     * Each non-null id is looked up among LocalFile rows by realmId, and the first match goes into
     * the matching _tmp link. For example, file "a1" with a LocalFile whose realmId is "a1" yields
     * a link to that row. If no row matches, findFirst gives null and the link stays empty; a null
     * id is skipped, which leaves the new field at its initial null.
     */
    private static void migrateTopicFileLinks(@NonNull DynamicRealm realm, DynamicRealmObject topicConfig) {
        String file = topicConfig.getString("file");
        String keyvisual = topicConfig.getString("keyvisual");
        String appIcon = topicConfig.getString("appIcon");

        if (file != null) {
            topicConfig.setObject("file_tmp", realm.where("LocalFile").equalTo("realmId", file).findFirst());
        }

        if (keyvisual != null) {
            topicConfig.setObject("keyvisual_tmp", realm.where("LocalFile").equalTo("realmId", keyvisual).findFirst());
        }

        if (appIcon != null) {
            topicConfig.setObject("appIcon_tmp", realm.where("LocalFile").equalTo("realmId", appIcon).findFirst());
        }
    }

    /**
     * Resolves ids the same way as for TopicConfig, here for the file, image and icon of one
     * GarteToViewItem.
     */
    private static void migrateGarteToFileLinks(@NonNull DynamicRealm realm, @NonNull DynamicRealmObject garteToViewItem) {
        String file = garteToViewItem.getString("file");
        String image = garteToViewItem.getString("image");
        String icon = garteToViewItem.getString("icon");

        // As for TopicConfig, an id without a LocalFile row leaves the _tmp link null, so that
        // item's file, image or icon is empty after step 33.
        if (file != null) {
            garteToViewItem.setObject("file_tmp", realm.where("LocalFile").equalTo("realmId", file).findFirst());
        }

        if (image != null) {
            garteToViewItem.setObject("image_tmp", realm.where("LocalFile").equalTo("realmId", image).findFirst());
        }

        if (icon != null) {
            garteToViewItem.setObject("icon_tmp", realm.where("LocalFile").equalTo("realmId", icon).findFirst());
        }
    }

    /**
     * A null accessible becomes false because isNull is tested first and getBoolean is reached
     * only for a stored value: null gives false, true gives true, false gives false.
     */
    private static void copyTopicAccessibleFlag(@NonNull DynamicRealmObject topicConfig) {
        topicConfig.setBoolean("accessible_tmp", !topicConfig.isNull("accessible") && topicConfig.getBoolean("accessible"));
    }

    /**
     * Creation is skipped when LocalNotificationConfig already exists, so a schema that has it is
     * left unchanged; geofenceId added here is removed at step 63.
     */
    private void createLocalNotificationConfigTable(RealmSchema realmSchema) {
        if (!realmSchema.contains("LocalNotificationConfig")) {
            RealmObjectSchema config = realmSchema.create("LocalNotificationConfig");
            addBaseFields(config);
            config.addField("organizationId", String.class, FieldAttribute.REQUIRED)
                    .addField("geofenceId", String.class, FieldAttribute.REQUIRED)
                    .addField("entityId", String.class)
                    .addField("entityType", String.class)
                    .addField("text", String.class);
        }
    }

    /**
     * Only the exact, case-sensitive value CALENDAR_ENTRY_LIST_ITEM is rewritten, to
     * CALENDAR_ITEM_LIST_ITEM; every other type name stays as stored.
     */
    private static void renameMelnoRioCalendarItemType(DynamicRealmObject item) {
        if (item.getString("melnoRioItemTypeName").equals("CALENDAR_ENTRY_LIST_ITEM")) {
            item.setString("melnoRioItemTypeName", "CALENDAR_ITEM_LIST_ITEM");
        }
    }

    /**
     * Guarded the same way as LocalNotificationConfig; notificationTimestamp, isRead and pending
     * are required boxed types.
     */
    private void createLocalNotificationTable(RealmSchema realmSchema) {
        if (!realmSchema.contains("LocalNotification")) {
            RealmObjectSchema notification = realmSchema.create("LocalNotification");
            addBaseFields(notification);
            notification.addField("notificationTimestamp", Long.class, FieldAttribute.REQUIRED)
                    .addField("isRead", Boolean.class, FieldAttribute.REQUIRED)
                    .addField("pending", Boolean.class, FieldAttribute.REQUIRED)
                    .addField("organizationId", String.class)
                    .addField("entityId", String.class)
                    .addField("entityType", String.class)
                    .addField("notificationText", String.class);
        }
    }

    /**
     * Null values are skipped. Otherwise matching ignores case: "Chronological" or "CHRONOLOGICAL"
     * becomes CHRONOLOGICAL_GROUP_BY_DAY, "lexicographical" becomes
     * LEXICOGRAPHICAL_GROUP_BY_INITIAL, and any other text, including an already converted value,
     * stays as it is.
     */
    private static void normalizeGroupByOrder(String fieldName, DynamicRealmObject item) {
        if (!item.isNull(fieldName)) {
            if (item.getString(fieldName).equalsIgnoreCase("chronological")) {
                item.setString(fieldName, "CHRONOLOGICAL_GROUP_BY_DAY");
            } else if (item.getString(fieldName).equalsIgnoreCase("lexicographical")) {
                item.setString(fieldName, "LEXICOGRAPHICAL_GROUP_BY_INITIAL");
            }
        }
    }

    /**
     * Sponsor gets two lists, includes and excludes, that both hold SponsorMultiBindingContent
     * rows, each with a required place pattern and kind.
     */
    private void createSponsorMultiBindingContentTable(RealmSchema realmSchema) {
        RealmObjectSchema sponsorMultiBindingContent = realmSchema.create("SponsorMultiBindingContent");
        addBaseFields(sponsorMultiBindingContent);
        sponsorMultiBindingContent.addField("sponsorPlacePattern", String.class, FieldAttribute.REQUIRED);
        sponsorMultiBindingContent.addField("sponsorPlaceKind", String.class, FieldAttribute.REQUIRED);

        RealmObjectSchema sponsor = realmSchema.get("Sponsor");
        sponsor.addRealmListField("includes", sponsorMultiBindingContent);
        sponsor.addRealmListField("excludes", sponsorMultiBindingContent);
    }

    /**
     * Promotion links to one Exhibitor plus lists of Stand and RemoteFile rows. Exhibitor's
     * jobOffers list from step 56 is then dropped without carrying its contents over; when the
     * schema has a JobOffer class, each job offer gets a single exhibitor link instead, and when
     * it has none, get returns null and the step ends after the removal.
     */
    private void createPromotionTable(RealmSchema realmSchema) {
        RealmObjectSchema exhibitor = realmSchema.get("Exhibitor");

        RealmObjectSchema promotion = realmSchema.create("Promotion");
        addBaseFields(promotion);
        promotion.addField("title", String.class, FieldAttribute.REQUIRED)
                .addField("descriptionTitle", String.class)
                .addField("descriptionShort", String.class)
                .addField("descriptionLong", String.class)
                .addField("order", String.class)
                .addField("logoUrl", String.class)
                .addField("backgroundImageUrl", String.class)
                .addField("url", String.class)
                .addField("validStart", Date.class)
                .addField("validEnd", Date.class)
                .addField("promotedEntityTypeName", String.class)
                .addField("promotedEntityId", String.class)
                .addField("lowerCaseSearchString", String.class)
                .addRealmObjectField("exhibitor", exhibitor)
                .addRealmListField("stands", realmSchema.get("Stand"))
                .addRealmListField("media", realmSchema.get("RemoteFile"));

        exhibitor.removeField("jobOffers");

        RealmObjectSchema jobOffer = realmSchema.get("JobOffer");
        if (jobOffer == null) {
            return;
        }

        jobOffer.addRealmObjectField("exhibitor", exhibitor);
    }

    /**
     * Poi is created before Node gets its pois list so that the list has a target; RoutingInfo
     * stores address parts and navigation ids only as strings and string lists, with no links.
     */
    private void createPoiAndRoutingInfoTables(RealmSchema realmSchema) {
        RealmObjectSchema poi = realmSchema.create("Poi");
        addBaseFields(poi);
        poi.addField("iconUrl", String.class, FieldAttribute.REQUIRED);
        poi.addField("sub1", String.class);
        poi.addField("sub2", String.class);

        RealmObjectSchema node = realmSchema.get("Node");
        node.addField("opening", String.class);
        node.addRealmListField("pois", realmSchema.get("Poi"));

        RealmObjectSchema routingInfo = realmSchema.create("RoutingInfo");
        addBaseFields(routingInfo);
        routingInfo.addField("name", String.class);
        routingInfo.addField("street", String.class);
        routingInfo.addField("zip", String.class);
        routingInfo.addField("city", String.class);
        routingInfo.addField("country", String.class);
        routingInfo.addField("exitNavigationId", String.class);
        routingInfo.addField("entryNavigationId", String.class);
        routingInfo.addRealmListField("arrivalNavigationIds", String.class);
        routingInfo.addRealmListField("departureNavigationIds", String.class);
    }

    /**
     * matchCategories is removed and matchCategoryBindings added as a CategoryBinding list, so old
     * match categories are dropped, not converted.
     */
    private void addPersonMatchCategoryBindings(RealmSchema realmSchema) {
        RealmObjectSchema person = realmSchema.get("Person");
        person.removeField("matchCategories");
        person.addRealmListField("matchCategoryBindings", realmSchema.get("CategoryBinding"));
    }

    /**
     * A primitive int, so bindings already stored start at position 0.
     */
    private void addMenuGroupPosition(RealmSchema realmSchema) {
        RealmObjectSchema melnoRioItemBinding = realmSchema.get("MelnoRioItemBinding");
        melnoRioItemBinding.addField("menuGroupPosition", Integer.TYPE);
    }

    /**
     * Moves profile and match data off Person onto a new SeriesOfTopicsUser that links back to its
     * Person and can list other SeriesOfTopicsUser rows as connectedProfiles. The new class's
     * fields start empty; nothing is copied from Person.
     */
    private void createSeriesOfTopicsUserTable(RealmSchema realmSchema) {
        RealmObjectSchema person = realmSchema.get("Person");
        RealmObjectSchema categoryBinding = realmSchema.get("CategoryBinding");

        RealmObjectSchema seriesOfTopicsUser = realmSchema.create("SeriesOfTopicsUser");
        addBaseFields(seriesOfTopicsUser);
        seriesOfTopicsUser.addField("firstName", String.class)
                .addField("lastName", String.class)
                .addField("displayName", String.class)
                .addField("orderKey", String.class)
                .addField("company", String.class)
                .addField("phone", String.class)
                .addField("mail", String.class)
                .addField("infoText", String.class)
                .addField("position", String.class)
                .addField("areaOfResponsibility", String.class)
                .addField("pictureUrl", String.class)
                .addField("backgroundPictureUrl", String.class)
                .addField("connectionStatusName", String.class)
                .addField("requestMessage", String.class)
                .addField("lowerCaseSearchString", String.class)
                .addRealmObjectField("person", person)
                .addRealmListField("userProfileCategoryBindings", categoryBinding)
                .addRealmListField("matchCategoryBindings", categoryBinding)
                .addRealmListField("connectedProfiles", seriesOfTopicsUser);

        // These removals drop the stored values along with the fields; only function survives,
        // renamed to position with its values kept.
        person.removeField("areaOfResponsibility")
                .removeField("connectionStatus")
                .removeField("requestMessage")
                .removeField("isMatchProfile")
                .removeField("mobile")
                .removeField("userProfileCategoryBindings")
                .removeField("matchCategoryBindings")
                .removeField("relatedPerson")
                .removeField("connectedProfiles")
                .renameField("function", "position");
    }

    /**
     * Twelve classes gain the same nullable lowerCaseSearchString, which stays null on existing
     * rows until data is written again; Article must already exist, which step 7 ensures.
     */
    private void addLowerCaseSearchStrings(RealmSchema realmSchema) {
        realmSchema.get("Exhibitor").addField("lowerCaseSearchString", String.class);
        realmSchema.get("Trademark").addField("lowerCaseSearchString", String.class);
        realmSchema.get("Product").addField("lowerCaseSearchString", String.class);
        realmSchema.get("EventDate").addField("lowerCaseSearchString", String.class);
        realmSchema.get("Event").addField("lowerCaseSearchString", String.class);
        realmSchema.get("CustomEntity").addField("lowerCaseSearchString", String.class);
        realmSchema.get("Stand").addField("lowerCaseSearchString", String.class);
        realmSchema.get("Hall").addField("lowerCaseSearchString", String.class);
        realmSchema.get("NewsItem").addField("lowerCaseSearchString", String.class);
        realmSchema.get("Article").addField("lowerCaseSearchString", String.class);
        realmSchema.get("Person").addField("lowerCaseSearchString", String.class);
        realmSchema.get("Category").addField("lowerCaseSearchString", String.class);
    }

    /**
     * LocalSelector holds a list of geofence ids and is linked from LocalNotificationConfig, so
     * that class must exist, which step 57 ensures. Step 63 removes both the link and
     * LocalSelector.
     */
    private void createLocalGeoFenceTables(RealmSchema realmSchema) {
        RealmObjectSchema localGeoFence = realmSchema.create("LocalGeoFence");
        addBaseFields(localGeoFence);
        localGeoFence.addField("geoFenceId", String.class, FieldAttribute.REQUIRED);
        localGeoFence.addField("direction", String.class, FieldAttribute.REQUIRED);
        localGeoFence.addField("name", String.class, FieldAttribute.REQUIRED);
        localGeoFence.addField("dateTime", Date.class);

        RealmObjectSchema localSelector = realmSchema.create("LocalSelector");
        addBaseFields(localSelector);
        localSelector.addRealmListField("geoFenceIds", String.class);
        realmSchema.get("LocalNotificationConfig").addRealmObjectField("selector", realmSchema.get("LocalSelector"));
    }

    /**
     * Badge stores colors as primitive ints and three icon URLs, and Category links to one Badge;
     * step 17 replaces the URLs with an Image link and step 39 removes primary.
     */
    private void createBadgeTable(RealmSchema realmSchema) {
        RealmObjectSchema badge = realmSchema.create("Badge");
        addBaseFields(badge);
        badge.addField("name", String.class).addField("primary", Boolean.TYPE)
                .addField("colorText", Integer.TYPE)
                .addField("colorFill", Integer.TYPE)
                .addField("colorBorder", Integer.TYPE)
                .addField("colorBooth", Integer.TYPE)
                .addField("iconSmallUrl", String.class)
                .addField("iconMediumUrl", String.class)
                .addField("iconLargeUrl", String.class);

        realmSchema.get("Category").addRealmObjectField("badge", badge);
    }

    private void removeChannelUrl(RealmSchema realmSchema) {
        RealmObjectSchema channel = realmSchema.get("Channel");
        channel.removeField("url");
    }

    /**
     * boolean.class is the same primitive type as Boolean.TYPE, so persons already stored read
     * false; step 23 removes the field again.
     */
    private void addPersonMatchPersonFlag(RealmSchema realmSchema) {
        RealmObjectSchema person = realmSchema.get("Person");
        person.addField("isMatchPerson", boolean.class);
    }

    /**
     * The old selector link is removed before LocalSelector, so no field still points at that
     * class when it goes; the new selector is a nullable string, and no values are carried over.
     * The contains check lets the step pass when LocalSelector is absent.
     */
    private void migrateLocalNotificationSelector(RealmSchema realmSchema) {
        RealmObjectSchema localNotificationConfig = realmSchema.get("LocalNotificationConfig");
        localNotificationConfig.removeField("geofenceId");
        localNotificationConfig.removeField("selector");
        localNotificationConfig.addField("selector", String.class);

        if (realmSchema.contains("LocalSelector")) {
            realmSchema.remove("LocalSelector");
        }
    }

    private void addEventDateSerialFlag(RealmSchema realmSchema) {
        RealmObjectSchema eventDate = realmSchema.get("EventDate");
        eventDate.addField("isSerial", boolean.class);
    }

    private void addLocalNotificationRelatedIds(RealmSchema realmSchema) {
        RealmObjectSchema localNotificationConfig = realmSchema.get("LocalNotificationConfig");
        localNotificationConfig.addRealmListField("relatedIds", String.class);
    }

    /**
     * Category and Badge each get an iconImage link to Image, and Badge's three icon URL fields
     * are removed with their values; step 38 replaces both links with LocalFile links.
     */
    private void linkBadgeAndCategoryIcons(RealmSchema realmSchema, DynamicRealm realm) {
        RealmObjectSchema category = realmSchema.get("Category");
        RealmObjectSchema image = realmSchema.get("Image");
        category.addRealmObjectField("iconImage", image);

        RealmObjectSchema badge = realmSchema.get("Badge");
        badge.addRealmObjectField("iconImage", image);
        badge.removeField("iconSmallUrl");
        badge.removeField("iconMediumUrl");
        badge.removeField("iconLargeUrl");
    }

    /**
     * UserAnswerOption points to its UserQuestion, and the question holds no list of options, so
     * the link runs only from option to question.
     */
    private void createUserQuestionTables(RealmSchema realmSchema) {
        RealmObjectSchema userQuestion = realmSchema.create("UserQuestion");
        addBaseFields(userQuestion);
        userQuestion.addField("orderNumber", Integer.TYPE)
                .addField("text", String.class)
                .addField("allowUserDefinedAnswerOption", Boolean.TYPE)
                .addField("minAnswerCount", Integer.TYPE)
                .addField("maxAnswerCount", Integer.TYPE);

        RealmObjectSchema userAnswerOption = realmSchema.create("UserAnswerOption");
        addBaseFields(userAnswerOption);
        userAnswerOption.addField("value", String.class)
                .addField("orderNumber", Integer.TYPE)
                .addRealmObjectField("userQuestion", realmSchema.get("UserQuestion"));
    }

    private void addUserAnswerOptionUserDefined(RealmSchema realmSchema) {
        RealmObjectSchema userAnswerOption = realmSchema.get("UserAnswerOption");
        userAnswerOption.addField("userDefined", Boolean.TYPE);
    }

    private void addUserProfileDataPrivacyDocUrl(RealmSchema realmSchema) {
        RealmObjectSchema userProfile = realmSchema.get("UserProfile");
        userProfile.addField("dataPrivacyDocUrl", String.class);
    }

    /**
     * traceId is a required string added to LocalGeoFence rows that may already exist.
     */
    private void addLocalGeoFenceTraceId(RealmSchema realmSchema) {
        RealmObjectSchema localGeoFence = realmSchema.get("LocalGeoFence");
        localGeoFence.addField("traceId", String.class, FieldAttribute.REQUIRED);
    }

    /**
     * Edge links a source and a target Node and has a primitive double weight, so Node is created
     * first; both classes carry a required typeString.
     */
    private void createNodeAndEdgeTables(RealmSchema realmSchema) {
        RealmObjectSchema node = realmSchema.create("Node");
        addBaseFields(node);
        node.addField("typeString", String.class, FieldAttribute.REQUIRED);
        node.addField("name", String.class);
        node.addField("info", String.class);

        RealmObjectSchema edge = realmSchema.create("Edge");
        addBaseFields(edge);
        edge.addRealmObjectField("source", node);
        edge.addRealmObjectField("target", node);
        edge.addField("weight", Double.TYPE);
        edge.addField("typeString", String.class, FieldAttribute.REQUIRED);
    }

    /**
     * Each call adds the NO_DATA problem to the update manager held by the database object from
     * AppGlobals; it changes no schema and runs right after the step it follows in migrate.
     */
    private void triggerSyncNoData() {
        AppGlobals.getDatabase().getUpdateManager().addProblem(UpdateManager.Problem.NO_DATA);
    }

    @Inject
    AppMigration() {
    }
}
