/*
 * Realm model for a person from the persons feed, keyed by realmId and exposed through
 * Identifiable.getId. Besides its own columns it holds a list of category bindings and two
 * backlink queries that Realm fills from objects pointing at it: PersonBinding and
 * SeriesOfTopicsUser rows whose person field refers to this person. toListItem pairs the person
 * with the first such SeriesOfTopicsUser for list display.
 */
package app.persons;

import app.category2.CategoryBinding;
import app.data.Identifiable;
import de.elmenex.messeapp.core.tools.PersonListItem;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

/**
 * A person of the fair (speaker, contact, ...) from the persons feed (table Person).
 */
public class Person extends RealmObject implements Identifiable {
    /**
     * Primary key; getId returns the same value, so Identifiable callers and Realm lookups share
     * one identity.
     */
    @PrimaryKey
    private String realmId;
    private int dataSources;
    private boolean confirmed;
    private String salutation;
    private String title;
    private String firstName;
    private String lastName;
    private String displayName;
    private String orderKey;
    private String company;
    private String department;
    private String phone;
    private String fax;
    private String mail;
    private String web;
    private String infoText;
    private String position;
    private String pictureUrl;
    private String backgroundPictureUrl;
    private long pictureVersion;
    private long storedPictureHash;
    private String lowerCaseSearchString;
    /**
     * Starts as an empty list so an unmanaged Person built before saving can be filled with add
     * without a null check.
     */
    private RealmList<CategoryBinding> categoryBindings = new RealmList<>();
    /**
     * Backlink computed by Realm from the person field of other objects; the final null
     * initializer is the form Realm requires, and on an unmanaged Person the field stays null.
     */
    @LinkingObjects("person")
    private final RealmResults<PersonBinding> personBindings = null;
    /**
     * Filled by Realm from SeriesOfTopicsUser.person, so setting that field on a profile makes it
     * appear here; there is no setter because only Realm manages it.
     */
    @LinkingObjects("person")
    private final RealmResults<SeriesOfTopicsUser> sotUserLink = null;

    public String getRealmId() {
        return realmId;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    public int getDataSources() {
        return dataSources;
    }

    public void setDataSources(int dataSources) {
        this.dataSources = dataSources;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getBackgroundPictureUrl() {
        return backgroundPictureUrl;
    }

    public void setBackgroundPictureUrl(String backgroundPictureUrl) {
        this.backgroundPictureUrl = backgroundPictureUrl;
    }

    public long getPictureVersion() {
        return pictureVersion;
    }

    public void setPictureVersion(long pictureVersion) {
        this.pictureVersion = pictureVersion;
    }

    public long getStoredPictureHash() {
        return storedPictureHash;
    }

    public void setStoredPictureHash(long storedPictureHash) {
        this.storedPictureHash = storedPictureHash;
    }

    public String getLowerCaseSearchString() {
        return lowerCaseSearchString;
    }

    public void setLowerCaseSearchString(String lowerCaseSearchString) {
        this.lowerCaseSearchString = lowerCaseSearchString;
    }

    public RealmList<CategoryBinding> getCategoryBindings() {
        return categoryBindings;
    }

    public void setCategoryBindings(RealmList<CategoryBinding> categoryBindings) {
        this.categoryBindings = categoryBindings;
    }

    /**
     * Null on an unmanaged Person; on a managed one it is a live Realm result that follows later
     * writes.
     */
    public RealmResults<PersonBinding> getPersonBindings() {
        return personBindings;
    }

    public RealmResults<SeriesOfTopicsUser> getSotUserLink() {
        return sotUserLink;
    }

    /**
     * The person merged with its match profile (the first SeriesOfTopicsUser linking to it), if any.
     */
    public PersonListItem toListItem() {
        // Read through the getter so the same null check covers unmanaged objects.
        RealmResults<SeriesOfTopicsUser> profiles = getSotUserLink();
        // A null result and an empty one both give a null profile; with several profiles linking
        // here only the one at index 0 of the result is used.
        return new PersonListItem(this, profiles == null || profiles.isEmpty() ? null : profiles.get(0));
    }

    @Override
    public String getId() {
        // Same value as getRealmId; the Identifiable contract reads the primary key through here.
        return realmId;
    }
}
