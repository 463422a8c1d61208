package app.edition;

import androidx.annotation.Nullable;

import app.data.Identifiable;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for one edition. Each short-named override reads or writes exactly one field. Do not
 * assume a name maps to the same field as in Article: u1 and isInTransaction use logoUrl here, and j and l use
 * subtitle here.
 */
public class Edition extends RealmObject
        implements Identifiable {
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
    public RealmResults<Article> articles;

    public Edition() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Runs after the proxy step. In a plain Edition this leaves articles null.
        setArticles(null);
    }

    @Override
    public void B5(String code) {
        this.code = code;
    }

    @Override
    public void G0(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public String G2() {
        return footer;
    }

    public RealmResults getArticles() {
        return articles;
    }

    public void setArticles(RealmResults articles) {
        this.articles = articles;
    }

    @Override
    public void R9(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String V6() {
        return linkUrl;
    }

    @Override
    public void W7(String footer) {
        this.footer = footer;
    }

    @Override
    public String a() {
        return realmId;
    }

    @Override
    public boolean b() {
        return confirmed;
    }

    @Override
    public int c() {
        return bitmask;
    }

    @Override
    public void c2(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public void d(int bitmask) {
        this.bitmask = bitmask;
    }

    @Override
    public void e(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public String e9() {
        return headline;
    }

    @Override
    public void f(String realmId) {
        this.realmId = realmId;
    }

    @Override
    public void g3(String headline) {
        this.headline = headline;
    }

    @Override
    public String getId() {
        return a();
    }

    @Override
    public void h6(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String j() {
        return subtitle;
    }

    @Override
    public String j4() {
        return type;
    }

    @Override
    public void l(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String l0() {
        return iconUrl;
    }

    @Override
    public String l9() {
        return code;
    }

    @Override
    public void m(String name) {
        this.name = name;
    }

    @Override
    public String n() {
        return name;
    }

    @Override
    public String n9() {
        return provider;
    }

    @Override
    public long r3() {
        return updatedAt;
    }

    @Override
    public void s(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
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

    @Override
    public String u() {
        return imageUrl;
    }

    @Override
    public String u1() {
        return logoUrl;
    }

    @Override
    public void z9(String type) {
        this.type = type;
    }
}
