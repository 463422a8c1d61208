package app.files;

import androidx.compose.runtime.internal.StabilityInferred;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import app.data.Identifiable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stored remote file record; the fields are the RemoteFile table's columns. key and id are realmId,
 * enabled is confirmed, version is dataSources, etag is thumbnailUrl, and slug and label are
 * contentType.
 */
@StabilityInferred(parameters = 0)
public class RemoteFile extends RealmObject implements Identifiable {

    @NotNull
    public String url;

    @NotNull
    public String contentType;

    /**
     * May stay null. It is read and written only through getEtag and setEtag.
     */
    @Nullable
    public String thumbnailUrl;

    /**
     * unique id to identify files across sources
     */
    @PrimaryKey
    @Nullable
    public String realmId;

    public boolean confirmed;
    /**
     * Bitmask of data sources, encoded and decoded by DataSource in RemoteFileManager.
     */
    public int dataSources;

    /**
     * realm$injectObjectContext runs before the setters. url and contentType start as empty strings so the not-null fields
     * never start as null.
     */
    public RemoteFile() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setUrl("");
        setSlug("");
    }

    public void setEtag(String etag) {
        this.thumbnailUrl = etag;
    }

    public String getEtag() {
        return this.thumbnailUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    @Nullable
    public String getId() {
        // Null until a key is assigned, including in DataSourceException messages.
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

    public void setSlug(String slug) {
        this.contentType = slug;
    }

    public String getSlug() {
        return this.contentType;
    }

    public void setLabel(String label) {
        this.contentType = label;
    }

    public String getLabel() {
        return this.contentType;
    }
}
