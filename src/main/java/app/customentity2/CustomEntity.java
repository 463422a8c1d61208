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

/**
 * Realm-backed record. bitmask holds the DataSource set, and confirmed marks entities seen in the
 * latest save.
 */
public class CustomEntity extends RealmObject implements Identifiable, EntityRecord {
    @PrimaryKey
    public String realmId;

    @Nullable
    public String label;
    public RealmList<CategoryBinding> items;
    public RealmList<EntityProperty> answers;
    boolean confirmed;
    @Nullable
    public DetailPage media;
    @Nullable
    public ShareEntry target;
    @Nullable
    public String dataSourceKey;
    @Nullable
    public CalendarEntry2 config;
    int bitmask;
    @Nullable
    public String options;

    /**
     * Parses options as key=value pairs separated by '|', e.g. "a=1|b=2|c" gives {a=1, b=2}.
     */
    public Map<String, String> parseOptionsMap() {
        // Null options give null rather than an empty map, so callers must check for it.
        if (getOptions() == null) {
            return null;
        }

        final Map<String, String> options = new HashMap<>();
        final String[] optionParts = getOptions().split("\\|");
        for (final String optionPart : optionParts) {
            final String[] optionPartParts = optionPart.split("=");
            // Parts without exactly one '=' are skipped, e.g. "x=y=z" or "c". A repeated key keeps
            // its last value.
            if (optionPartParts.length == 2) {
                options.put(optionPartParts[0], optionPartParts[1]);
            }
        }
        return options;
    }

    public String getFirstOption() {
        if (getOptions() == null) {
            return null;
        }
        // Returns the text before the first '|', e.g. "a=1|b=2" gives "a=1". The '|' is escaped
        // because split takes a regex.
        return getOptions().split("\\|")[0];
    }

    /**
     * @return potentially null LinkType
     */
    public LinkType getDataSource() {
        // A missing key gives null without touching the database.
        if (getDataSourceKey() == null) {
            return null;
        }

        return AppGlobals.getDatabase().getLinkTypes().forKey(getDataSourceKey());
    }

    /**
     * Expects answers to be non-null. If a key repeats, the later property's value wins.
     */
    public Map<String, String> getAnswerMap() {
        final Map<String, String> map = new HashMap<>();
        for (final EntityProperty property : getAnswers()) {
            map.put(property.getKey(), property.getValue());
        }
        return map;
    }

    public void setConfig(CalendarEntry2 config) {
        this.config = config;
    }

    public ShareEntry getTarget() {
        return target;
    }

    public void setTarget(ShareEntry target) {
        this.target = target;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getOptions() {
        return options;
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
        return bitmask;
    }

    public void setBitmask(int bitmask) {
        this.bitmask = bitmask;
    }



    public void setAnswers(RealmList<EntityProperty> answers) {
        this.answers = answers;
    }

    public RealmList<EntityProperty> getAnswers() {
        return answers;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String default_value) {
        this.label = default_value;
    }

    public DetailPage getMedia() {
        return media;
    }

    public void setMedia(DetailPage report) {
        this.media = report;
    }

    public String getDataSourceKey() {
        return dataSourceKey;
    }

    public void setDataSourceKey(String default_value) {
        this.dataSourceKey = default_value;
    }

    /**
     * The identifier is the realmId itself.
     */
    @Override
    public String getId() {
        return getRealmId();
    }

    public void setItems(RealmList<CategoryBinding> default_value) {
        this.items = default_value;
    }

    public void setRealmId(String default_value) {
        this.realmId = default_value;
    }

    public CalendarEntry2 getConfig() {
        return config;
    }

    public RealmList<CategoryBinding> getItems() {
        return items;
    }

}
