/*
 * Holds one edition row: titles, order key, preview and cover images, the zip package url and
 * size, the unpacked directory, the package json and pdf, plus the same dataSources bitmask and
 * confirmed flag that Article has. articles is not a stored column but the set of every Article
 * whose edition link points at this row. As in Article, most columns have a short-named and a
 * readable accessor pair over one field. isValidEdition is the only method that computes anything.
 */
package app.edition;

import androidx.annotation.Nullable;

import app.data.Identifiable;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.LinkingObjects;

/**
 * Realm model for one edition. Each short-named override reads or writes exactly one field.
 */
public class Edition extends RealmObject
        implements Identifiable {
    @PrimaryKey
    public String realmId;
    /**
     * DataSource bitmask like Article.dataSources; inside this class only c() reads it and only
     * d() writes it.
     */
    int dataSources;
    /**
     * Read and written only through b() and e().
     */
    boolean confirmed;
    public String title;
    public String shortTitle;
    public String orderKey;
    @Nullable
    public String subtitle;
    @Nullable
    public String mainSubject;
    public String previewImageUrl;
    @Nullable
    public String image;
    public String zipPackageUrl;
    /**
     * Stored as a long; a zero value is indistinguishable from a size that was never set.
     */
    public long zipPackageSize;
    @Nullable
    public String packageLocalPath;
    public String packageInfo;
    @Nullable
    public String pdfFile;
    /**
     * Read-only backlink computed by Realm from Article.edition; the string must match that
     * field's name. It cannot be written to add or remove articles.
     */
    @LinkingObjects("edition")
    public RealmResults<Article> articles;

    /**
     * Managed instances are RealmObjectProxy subclasses and need their object context injected;
     * plain instances skip the call.
     */
    public Edition() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Leaves the backlink empty on a new object; for managed objects Realm supplies the linked
        // results.
        setArticles(null);
    }

    public void B5(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void G0(String mainSubject) {
        this.mainSubject = mainSubject;
    }

    public String G2() {
        return packageLocalPath;
    }

    public RealmResults<Article> getArticles() {
        return articles;
    }

    public void setArticles(RealmResults articles) {
        this.articles = articles;
    }

    public void R9(long zipPackageSize) {
        this.zipPackageSize = zipPackageSize;
    }

    public String V6() {
        return previewImageUrl;
    }

    public void W7(String packageLocalPath) {
        this.packageLocalPath = packageLocalPath;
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

    public void c2(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public void d(int bitmask) {
        this.dataSources = bitmask;
    }

    public void e(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String e9() {
        return shortTitle;
    }

    public void f(String realmId) {
        this.realmId = realmId;
    }

    public void g3(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    /**
     * Same value as a() and getId3: the primary key.
     */
    @Override
    public String getId() {
        return a();
    }

    public void h6(String image) {
        this.image = image;
    }

    public String j() {
        return orderKey;
    }

    public String j4() {
        return zipPackageUrl;
    }

    public void l(String orderKey) {
        this.orderKey = orderKey;
    }

    public String l0() {
        return image;
    }

    public String l9() {
        return packageInfo;
    }

    public void m(String title) {
        this.title = title;
    }

    public String n() {
        return title;
    }

    public String n9() {
        return pdfFile;
    }

    public long r3() {
        return zipPackageSize;
    }

    public void s(String subtitle) {
        this.subtitle = subtitle;
    }

    public void s8(String pdfFile) {
        this.pdfFile = pdfFile;
    }

    /**
     * Gives the long title, or null when no title is set.
     */
    @Override
    public String toString() {
        return n();
    }

    public String u() {
        return subtitle;
    }

    public String u1() {
        return mainSubject;
    }

    public void z9(String zipPackageUrl) {
        this.zipPackageUrl = zipPackageUrl;
    }

    // Readable accessors under the names the magazine's callers use; each one reads/writes its column's field.

    /** The edition id (column realmId). */
    public String getId3() {
        return realmId;
    }

    /**
     * Writes the primary key, as f() does; Realm refuses to change it on a managed object, so set
     * it before the object is copied in.
     */
    public void setId(String realmId) {
        this.realmId = realmId;
    }

    /** The long title (column title). */
    public String getCountry() {
        return title;
    }

    public void setCountry(String title) {
        this.title = title;
    }

    /** The short title (column shortTitle). */
    public String getAvatarUrl() {
        return shortTitle;
    }

    public void setAvatarUrl(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    /** The order key (column orderKey). */
    public String getBio() {
        return orderKey;
    }

    public void setBio(String orderKey) {
        this.orderKey = orderKey;
    }

    /** The subtitle (column subtitle). */
    public String getAvatar() {
        return subtitle;
    }

    public void setAvatar(String subtitle) {
        this.subtitle = subtitle;
    }

    /** The main topic (column mainSubject). */
    public String getName() {
        return mainSubject;
    }

    public void setName(String mainSubject) {
        this.mainSubject = mainSubject;
    }

    /** The preview image url (column previewImageUrl). */
    public String getEmail() {
        return previewImageUrl;
    }

    public void setEmail(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    /** The cover image file in the package (column image). */
    public String getCity() {
        return image;
    }

    public void setCity(String image) {
        this.image = image;
    }

    /** The zip package url (column zipPackageUrl). */
    public String getNickname() {
        return zipPackageUrl;
    }

    public void setNickname(String zipPackageUrl) {
        this.zipPackageUrl = zipPackageUrl;
    }

    /** The zip package size (column zipPackageSize). */
    public long getTimestamp() {
        return zipPackageSize;
    }

    public void setTimestamp(long zipPackageSize) {
        this.zipPackageSize = zipPackageSize;
    }

    /** The unpacked package directory (column packageLocalPath). */
    public String getPhone() {
        return packageLocalPath;
    }

    public void setPhone(String packageLocalPath) {
        this.packageLocalPath = packageLocalPath;
    }

    /** The package json file (column packageInfo). */
    public String getZip() {
        return packageInfo;
    }

    public void setZip(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    /** The pdf file (column pdfFile). */
    public String getAddress() {
        return pdfFile;
    }

    public void setAddress(String pdfFile) {
        this.pdfFile = pdfFile;
    }

    /** An edition can be downloaded and opened only when its zip package url is set. */
    public boolean isValidEdition() {
        // A null or zero-length zipPackageUrl gives false. Any other string gives true, even one
        // of only spaces, since only isEmpty is checked.
        return zipPackageUrl != null && !zipPackageUrl.isEmpty();
    }
}
