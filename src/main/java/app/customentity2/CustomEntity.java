package app.customentity2;

import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.tools.LinkType;

import io.realm.RealmList;
import io.realm.RealmObject;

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

    @Override
    public void setConfig(CalendarEntry2 config) {
        this.config = config;
    }

    @Override
    public ShareEntry getTarget() {
        return target;
    }

    @Override
    public void setTarget(ShareEntry target) {
        this.target = target;
    }

    @Override
    public void setOptions(String options) {
        this.options = options;
    }

    @Override
    public String getOptions() {
        return options;
    }

    @Override
    public String getRealmId() {
        return realmId;
    }

    @Override
    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public boolean isConfirmed() {
        return confirmed;
    }

    @Override
    public int getBitmask() {
        return bitmask;
    }

    @Override
    public void setBitmask(int bitmask) {
        this.bitmask = bitmask;
    }



    @Override
    public void setAnswers(RealmList<EntityProperty> answers) {
        this.answers = answers;
    }

    @Override
    public RealmList<EntityProperty> getAnswers() {
        return answers;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String default_value) {
        this.label = default_value;
    }

    @Override
    public DetailPage getMedia() {
        return media;
    }

    @Override
    public void setMedia(DetailPage report) {
        this.media = report;
    }

    @Override
    public String getDataSourceKey() {
        return dataSourceKey;
    }

    @Override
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

    @Override
    public void setItems(RealmList<CategoryBinding> default_value) {
        this.items = default_value;
    }

    @Override
    public void setRealmId(String default_value) {
        this.realmId = default_value;
    }

    @Override
    public CalendarEntry2 getConfig() {
        return config;
    }

    @Override
    public RealmList<CategoryBinding> getItems() {
        return items;
    }

}
