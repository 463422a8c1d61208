/*
 * Realm-stored record keyed by realmId that holds a label, category bindings, key/value
 * properties, a confirmed flag, a data-source bitmask and optional detail, share and calendar
 * contexts. Many accessors use names that differ from the fields they touch: options map to
 * domainObjectId, label to lowerCaseSearchString, media to detailPage, dataSourceKey to
 * domainObjectKind, config to calendarContext, target to shareContext, answers to properties and
 * items to categoryBindings. The options string is parsed on demand, and CustomEntityManager
 * writes the bitmask and confirmed flag during saves and cleanup.
 */
package app.customentity2;

import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.tools.LinkType;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

import app.data.Identifiable;

import app.category2.CategoryBinding;
import app.context.CalendarEntry2;
import app.context.ShareEntry;
import app.detail.data.DetailPage;

import app.records.EntityRecord;

import entity.EntityProperty;

public class CustomEntity extends RealmObject implements Identifiable, EntityRecord {
    /**
     * Primary key, which copyToRealmOrUpdate matches on and getId returns.
     */
    @PrimaryKey
    public String realmId;

    @Nullable
    public String lowerCaseSearchString;
    public RealmList<CategoryBinding> categoryBindings;
    public RealmList<EntityProperty> properties;
    /**
     * Read through isConfirmed and setConfirmed and queried by the field name "confirmed".
     */
    boolean confirmed;
    @Nullable
    public DetailPage detailPage;
    @Nullable
    public ShareEntry shareContext;
    @Nullable
    public String domainObjectKind;
    @Nullable
    public CalendarEntry2 calendarContext;
    int dataSources;
    @Nullable
    public String domainObjectId;

    /**
     * Splits the options on "|" and each part on "="; only parts with exactly two pieces are kept,
     * and a repeated key keeps its last value. Example: "a=1|b|c=2=3|d=" yields {a=1}, since "b"
     * has one piece, "c=2=3" has three and "d=" loses its trailing empty piece in String.split.
     * With no options set, this returns null, not an empty map.
     */
    public Map<String, String> parseOptionsMap() {
        if (getOptions() == null) {
            return null;
        }

        final Map<String, String> options = new HashMap<>();
        final String[] optionParts = getOptions().split("\\|");
        for (final String optionPart : optionParts) {
            final String[] optionPartParts = optionPart.split("=");
            if (optionPartParts.length == 2) {
                options.put(optionPartParts[0], optionPartParts[1]);
            }
        }
        return options;
    }

    /**
     * Returns the text before the first "|", so "a=1|b=2" gives "a=1"; null when no options are
     * set.
     */
    public String getFirstOption() {
        if (getOptions() == null) {
            return null;
        }
        return getOptions().split("\\|")[0];
    }

    /**
     * @return potentially null LinkType
     */
    public LinkType getDataSource() {
        if (getDataSourceKey() == null) {
            return null;
        }

        return LinkType.Companion.findByTypeName(getDataSourceKey());
    }

    /**
     * A repeated property key keeps the last value; getAnswers() must be non-null, since the loop
     * dereferences it.
     */
    public Map<String, String> getAnswerMap() {
        final Map<String, String> map = new HashMap<>();
        for (final EntityProperty property : getAnswers()) {
            map.put(property.getKey(), property.getValue());
        }
        return map;
    }

    public void setConfig(CalendarEntry2 config) {
        this.calendarContext = config;
    }

    public ShareEntry getTarget() {
        return shareContext;
    }

    public void setTarget(ShareEntry target) {
        this.shareContext = target;
    }

    public void setOptions(String options) {
        this.domainObjectId = options;
    }

    public String getOptions() {
        return domainObjectId;
    }

    public String getRealmId() {
        return realmId;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public int getBitmask() {
        return dataSources;
    }

    public void setBitmask(int bitmask) {
        this.dataSources = bitmask;
    }



    public void setAnswers(RealmList<EntityProperty> answers) {
        this.properties = answers;
    }

    public RealmList<EntityProperty> getAnswers() {
        return properties;
    }

    public String getLabel() {
        return lowerCaseSearchString;
    }

    public void setLabel(String value) {
        this.lowerCaseSearchString = value;
    }

    public DetailPage getMedia() {
        return detailPage;
    }

    public void setMedia(DetailPage report) {
        this.detailPage = report;
    }

    public String getDataSourceKey() {
        return domainObjectKind;
    }

    public void setDataSourceKey(String value) {
        this.domainObjectKind = value;
    }

    @Override
    public String getId() {
        return getRealmId();
    }

    public void setItems(RealmList<CategoryBinding> value) {
        this.categoryBindings = value;
    }

    public void setRealmId(String value) {
        this.realmId = value;
    }

    public CalendarEntry2 getConfig() {
        return calendarContext;
    }

    public RealmList<CategoryBinding> getItems() {
        return categoryBindings;
    }

}
