/*
 * A Realm-persisted feed source, referenced by NewsItem.newsSource, with its kind stored as a
 * NewsSourceType name and a detail string holding the feed address. It carries the same
 * dataSources bitmask and confirmed flag that NewsSourceRepository maintains, and the same
 * primary-key rules apply to realmId.
 */
package news;

import app.data.Identifiable;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class NewsSource extends RealmObject implements Identifiable {

    public enum NewsSourceType {
        NATIVE, RSS, TWITTER, VIMEO, YOUTUBE
    }

    @PrimaryKey
    public String realmId;

    /**
     * Bitmask decoded by NewsSourceRepository.getSourceFilter and rewritten through d().
     */
    int dataSources;

    boolean confirmed;

    /** name of the {@link NewsSourceType} */
    String sourceType;

    public String detail;

    public NewsSource() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Sets realmId through f once the proxy context is injected, for creating a source before it
     * is saved.
     */
    public NewsSource(String id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.f(id);
    }

    /**
     * NATIVE sources are marked confirmed at once; other types leave the flag unchanged. A null
     * argument throws NullPointerException at name().
     */
    public void setSourceType(NewsSourceType newsSourceType) {
        if (newsSourceType == NewsSourceType.NATIVE) {
            e(true);
        }
        W2(newsSourceType.name());
    }

    /**
     * Enum.valueOf throws IllegalArgumentException when the stored name matches no constant and
     * NullPointerException when no name was stored.
     */
    public NewsSourceType getSourceType() {
        return NewsSourceType.valueOf(this.j6());
    }

    public void Q(String detail) {
        this.detail = detail;
    }

    public String U() {
        return this.detail;
    }

    public void W2(String sourceType) {
        this.sourceType = sourceType;
    }

    public String a() {
        return realmId;
    }

    public boolean b() {
        return confirmed;
    }

    public int c() {
        return dataSources;
    }

    public void d(int dataSourceMask) {
        this.dataSources = dataSourceMask;
    }

    public void e(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void f(String realmId) {
        this.realmId = realmId;
    }

    @Override
    public String getId() {
        return this.a();
    }

    /** The source's realmId, under the name the feed parsers use. */
    public String getKey() {
        return this.a();
    }

    /** The feed address (column detail): RSS URL or playlist id. */
    public String getDetail() {
        return this.U();
    }

    public String j6() {
        return this.sourceType;
    }
}
