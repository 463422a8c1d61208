package app.files;

import androidx.compose.runtime.internal.StabilityInferred;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import app.data.Identifiable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stored file record. The interface accessors are renamed views onto the fields below: subtitle is
 * path, caption is checksum, key and id are realmId, enabled is confirmed, version is sourceMask,
 * timestamp is size, and count is lastModified.
 */
@StabilityInferred(parameters = 0)
public class LocalFile extends RealmObject implements Identifiable {

    @NotNull
    public String label;

    @NotNull
    public String path;

    @Nullable
    public String checksum;

    /**
     * unique id to identify files across sources
     */
    @PrimaryKey
    @Nullable
    public String realmId;

    /**
     * Read and written through the timestamp accessors.
     */
    public long size;
    /**
     * Read and written through the count accessors; copied from the stored record when the file is
     * registered again.
     */
    public long lastModified;
    public boolean confirmed;
    /**
     * Bitmask of data sources, decoded and encoded by DataSource in the managers.
     */
    public int sourceMask;

    /**
     * realm$injectObjectContext runs before the setters. path and label start as empty strings so the not-null fields
     * never start as null.
     */
    public LocalFile() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setSubtitle("");
        setSlug("");
    }

    public void setSubtitle(String subtitle) {
        this.path = subtitle;
    }

    public void setCaption(String caption) {
        this.checksum = caption;
    }

    public String getCaption() {
        return this.checksum;
    }

    @Override
    @Nullable
    public String getId() {
        // Null until a key is assigned, so ids in error messages can be null.
        return getKey();
    }

    /**
     * get unique id to identify across sources
     *
     * @return uniqueness key
     */
    public String getKey() {
        return this.realmId;
    }

    public boolean isEnabled() {
        return this.confirmed;
    }

    public int getVersion() {
        return this.sourceMask;
    }

    public void setVersion(int flags) {
        this.sourceMask = flags;
    }

    public void setEnabled(boolean enabled) {
        this.confirmed = enabled;
    }

    /**
     * set unique id to identify across sources
     *
     * @param key uniqueness key
     */
    public void setKey(String key) {
        this.realmId = key;
    }

    public void setTimestamp(long timestamp) {
        this.size = timestamp;
    }

    public long getCount() {
        return this.lastModified;
    }

    public String getSubtitle() {
        return this.path;
    }

    public void setSlug(String slug) {
        this.label = slug;
    }

    public long getTimestamp() {
        return this.size;
    }

    public String getSlug() {
        return this.label;
    }

    public void setCount(long count) {
        this.lastModified = count;
    }
}
