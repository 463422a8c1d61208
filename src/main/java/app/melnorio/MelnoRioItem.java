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

    @Override
    public String T2() {
        return melnoRioItemTypeName;
    }

    @Override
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

    @Override
    public String a() {
        return realmId;
    }

    @Override
    public boolean S6() {
        return enabled;
    }

    @Override
    public String g2() {
        return imageUrl;
    }

    @Override
    public void D5(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String B8() {
        return linkUrl;
    }

    @Override
    public void sa(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public String c1() {
        return subtitle;
    }

    @Override
    public void t1(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String n0() {
        return summary;
    }

    @Override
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

    @Override
    public void m(String value) {
        code = value;
    }

    @Override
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

    @Override
    public void e2(String extra) {
        this.extra = extra;
    }

    @Override
    public String T3() {
        return extra;
    }

    @Override
    public String y5() {
        return secondaryLabel;
    }

    @Override
    public void l3(String secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
    }

    @Override
    public LocalFile F1() {
        return zone;
    }

    @Override
    public void R1(LocalFile zone) {
        this.zone = zone;
    }

    @Override
    public String ga() {
        return imagePath;
    }

    @Override
    public void K7(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public void d(int bitmask) {
        this.bitmask = bitmask;
    }

    @Override
    public int c() {
        return bitmask;
    }

    @Override
    public void e(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public boolean b() {
        return confirmed;
    }

    @Override
    public void y4(String label) {
        this.label = label;
    }

    @Override
    public String a2() {
        return label;
    }

    @Override
    public void L(String phone) {
        this.phone = phone;
    }

    @Override
    public String O() {
        return phone;
    }

    @Override
    public void C8(String website) {
        this.website = website;
    }

    @Override
    public String p3() {
        return website;
    }

    @Override
    public void N3(String fax) {
        this.fax = fax;
    }

    @Override
    public String s7() {
        return fax;
    }

    @Override
    public void X(ShareEntry contact) {
        this.contact = contact;
    }

    @Override
    public ShareEntry K() {
        return contact;
    }

    @Override
    public void Q(String reference) {
        this.reference = reference;
    }

    @Override
    public String U() {
        return reference;
    }

    @Override
    public String x3() {
        return iconUrl;
    }

    @Override
    public void P9(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public void s(String sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public String u() {
        return sortKey;
    }

    @Override
    public void y7(String itemType) {
        this.itemType = itemType;
    }

    @Override
    public String o3() {
        return itemType;
    }

    @Override
    public String m9() {
        return title;
    }

    @Override
    public void J6(String title) {
        this.title = title;
    }

    @Override
    public String J() {
        return note;
    }

    @Override
    public void I(String note) {
        this.note = note;
    }

    @Override
    public void i3(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void f(String realmId) {
        this.realmId = realmId;
    }
}
