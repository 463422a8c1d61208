package app.melnorio;

import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.realm.melnorio.MelnoRioItemType;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import app.data.Identifiable;

import app.context.ShareEntry;

import app.list2.SortOrder;

import app.files.LocalFile;

/**
 * realmId is the primary key, so saving another instance with the same realmId overwrites the
 * stored row instead of adding one.
 */
public class MelnoRioItem extends RealmObject implements Identifiable {

    @Nullable
    public String sortKey;
    @PrimaryKey
    public String realmId;
    public String code;
    @Nullable
    public String title;
    @Nullable
    public String subtitle;
    @Nullable
    public String note;
    @Nullable
    public String label;
    @Nullable
    public String secondaryLabel;
    @Nullable
    String itemType;
    @Nullable
    public String imageUrl;
    @Nullable
    public String iconUrl;
    @Nullable
    public String linkUrl;
    @Nullable
    public String imagePath;
    @Nullable
    public String summary;
    /**
     * Primitive field, so a new instance starts disabled until i3(true) is called.
     */
    public boolean enabled;
    @Nullable
    public String phone;
    @Nullable
    public String website;
    @Nullable
    public String fax;
    @Nullable
    public ShareEntry contact;
    @Nullable
    public String reference;
    @Nullable
    public String extra;
    @Nullable
    public LocalFile zone;

    //flex navi item type - see the MelnoRioItemType enum
    String melnoRioItemTypeName;

    public MelnoRioItem() {
        // Realm-generated proxies need their object context injected before field access reaches
        // the database. Plain unmanaged instances skip this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Throws when the stored name is null or matches no MelnoRioItemType constant. clearInvalid in
     * MelnoRioItemManager deletes rows whose type name is null.
     */
    public MelnoRioItemType getMelnoRioItemType() {
        return MelnoRioItemType.valueOf(T2());
    }

    public String T2() {
        return melnoRioItemTypeName;
    }

    public void xa(String melnoRioItemTypeName) {
        this.melnoRioItemTypeName = melnoRioItemTypeName;
    }

    /**
     * Stores the constant's name, so renaming a constant leaves older rows unreadable through
     * getMelnoRioItemType. A null argument throws before anything is written.
     */
    public void setMelnoRioItemType(MelnoRioItemType melnoRioItemType) {
        xa(melnoRioItemType.name());
    }

    /*
    data source bitmask
    this is a bitmask representation of the used data sources in this article
    see DataSource.getBitmask() and DataSource.parseBitmask()
    */
    int bitmask;

    //true as soon as this entity has got data from a source
    boolean confirmed;

    public String a() {
        return realmId;
    }

    public boolean S6() {
        return enabled;
    }

    public String g2() {
        return imageUrl;
    }

    public void D5(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String B8() {
        return linkUrl;
    }

    public void sa(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String c1() {
        return subtitle;
    }

    public void t1(String subtitle) {
        this.subtitle = subtitle;
    }

    public String n0() {
        return summary;
    }

    public void m0(String summary) {
        this.summary = summary;
    }

    /**
     * A null itemType gives null. Any other value must be a SortOrder constant name, otherwise
     * valueOf throws.
     */
    public SortOrder getItemTypeEnum() {
        return o3() == null ? null : SortOrder.valueOf(o3());
    }

    /**
     * Null is ignored and the previous value stays. Only y7(null) clears the field.
     */
    public void setItemType(SortOrder itemType) {
        if (itemType != null) {
            y7(itemType.name());
        }
    }

    public void m(String value) {
        code = value;
    }

    public String n() {
        return code;
    }

    /**
     * The Identifiable id is the realmId, the same value the manager's findByRealmId looks up.
     */
    @Override
    public String getId() {
        return a();
    }

    public void e2(String extra) {
        this.extra = extra;
    }

    public String T3() {
        return extra;
    }

    public String y5() {
        return secondaryLabel;
    }

    public void l3(String secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
    }

    public LocalFile F1() {
        return zone;
    }

    public void R1(LocalFile zone) {
        this.zone = zone;
    }

    public String ga() {
        return imagePath;
    }

    public void K7(String imagePath) {
        this.imagePath = imagePath;
    }

    public void d(int bitmask) {
        this.bitmask = bitmask;
    }

    public int c() {
        return bitmask;
    }

    public void e(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public boolean b() {
        return confirmed;
    }

    public void y4(String label) {
        this.label = label;
    }

    public String a2() {
        return label;
    }

    public void L(String phone) {
        this.phone = phone;
    }

    public String O() {
        return phone;
    }

    public void C8(String website) {
        this.website = website;
    }

    public String p3() {
        return website;
    }

    public void N3(String fax) {
        this.fax = fax;
    }

    public String s7() {
        return fax;
    }

    public void X(ShareEntry contact) {
        this.contact = contact;
    }

    public ShareEntry K() {
        return contact;
    }

    public void Q(String reference) {
        this.reference = reference;
    }

    public String U() {
        return reference;
    }

    public String x3() {
        return iconUrl;
    }

    public void P9(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void s(String sortKey) {
        this.sortKey = sortKey;
    }

    public String u() {
        return sortKey;
    }

    public void y7(String itemType) {
        this.itemType = itemType;
    }

    public String o3() {
        return itemType;
    }

    public String m9() {
        return title;
    }

    public void J6(String title) {
        this.title = title;
    }

    public String J() {
        return note;
    }

    public void I(String note) {
        this.note = note;
    }

    public void i3(boolean enabled) {
        this.enabled = enabled;
    }

    public void f(String realmId) {
        this.realmId = realmId;
    }
}
