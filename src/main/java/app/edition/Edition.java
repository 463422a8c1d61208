package app.edition;

import androidx.annotation.Nullable;

import app.data.Identifiable;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.LinkingObjects;

/**
 * Realm model for one edition. Each short-named override reads or writes exactly one field. Do not
 * assume a name maps to the same field as in Article: u1 and isInTransaction use logoUrl here, and j and l use
 * subtitle here.
 */
public class Edition extends RealmObject
        implements Identifiable {
    @PrimaryKey
    public String realmId;
    /**
     * DataSource flags stored as an int, in the same form as Article.bitmask.
     */
    int bitmask;
    boolean confirmed;
    public String name;
    public String headline;
    public String subtitle;
    @Nullable
    public String imageUrl;
    @Nullable
    public String logoUrl;
    public String linkUrl;
    @Nullable
    public String iconUrl;
    public String type;
    public long updatedAt;
    @Nullable
    public String footer;
    public String code;
    @Nullable
    public String provider;
    /**
     * Only getArticles and setArticles touch this field. None of the short-named accessors do.
     */
    @LinkingObjects("edition")
    public RealmResults<Article> articles;

    public Edition() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Runs after the proxy step. In a plain Edition this leaves articles null.
        setArticles(null);
    }

    public void B5(String code) {
        this.code = code;
    }

    public void G0(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String G2() {
        return footer;
    }

    public RealmResults getArticles() {
        return articles;
    }

    public void setArticles(RealmResults articles) {
        this.articles = articles;
    }

    public void R9(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String V6() {
        return linkUrl;
    }

    public void W7(String footer) {
        this.footer = footer;
    }

    public String a() {
        return realmId;
    }

    public boolean b() {
        return confirmed;
    }

    public int c() {
        return bitmask;
    }

    public void c2(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void d(int bitmask) {
        this.bitmask = bitmask;
    }

    public void e(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String e9() {
        return headline;
    }

    public void f(String realmId) {
        this.realmId = realmId;
    }

    public void g3(String headline) {
        this.headline = headline;
    }

    @Override
    public String getId() {
        return a();
    }

    public void h6(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String j() {
        return subtitle;
    }

    public String j4() {
        return type;
    }

    public void l(String subtitle) {
        this.subtitle = subtitle;
    }

    public String l0() {
        return iconUrl;
    }

    public String l9() {
        return code;
    }

    public void m(String name) {
        this.name = name;
    }

    public String n() {
        return name;
    }

    public String n9() {
        return provider;
    }

    public long r3() {
        return updatedAt;
    }

    public void s(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void s8(String provider) {
        this.provider = provider;
    }

    /**
     * Uses name, so the result is null when no name is set.
     */
    @Override
    public String toString() {
        return n();
    }

    public String u() {
        return imageUrl;
    }

    public String u1() {
        return logoUrl;
    }

    public void z9(String type) {
        this.type = type;
    }
}
