package app.files;

import androidx.compose.runtime.internal.StabilityInferred;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import app.data.Identifiable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stored file record; the fields are the LocalFile table's columns. The accessors are views onto
 * them: subtitle is sourceUrl, caption is localFilename, key and id are realmId, enabled is
 * confirmed, version is dataSources, timestamp is remoteVersion, count is localVersion and slug is
 * contentType.
 */
@StabilityInferred(parameters = 0)
public class LocalFile extends RealmObject implements Identifiable {

    @NotNull
    public String contentType;

    @NotNull
    public String sourceUrl;

    @Nullable
    public String localFilename;

    /**
     * unique id to identify files across sources
     */
    @PrimaryKey
    @Nullable
    public String realmId;

    /**
     * Read and written through the timestamp accessors.
     */
    public long remoteVersion;
    /**
     * Read and written through the count accessors; copied from the stored record when the file is
     * registered again.
     */
    public long localVersion;
    public boolean confirmed;
    /**
     * Bitmask of data sources, decoded and encoded by DataSource in the managers.
     */
    public int dataSources;

    /**
     * realm$injectObjectContext runs before the setters. sourceUrl and contentType start as empty strings so the not-null fields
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
        this.sourceUrl = subtitle;
    }

    public void setCaption(String caption) {
        this.localFilename = caption;
    }

    public String getCaption() {
        return this.localFilename;
    }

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
        return this.dataSources;
    }

    public void setVersion(int flags) {
        this.dataSources = flags;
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
        this.remoteVersion = timestamp;
    }

    public long getCount() {
        return this.localVersion;
    }

    public String getSubtitle() {
        return this.sourceUrl;
    }

    public void setSlug(String slug) {
        this.contentType = slug;
    }

    public long getTimestamp() {
        return this.remoteVersion;
    }

    public String getSlug() {
        return this.contentType;
    }

    public void setCount(long count) {
        this.localVersion = count;
    }
}
