/*
 * Holds one job offer as a Realm object: each field is read and written through a plain getter and
 * setter, with no checks and no derived values. The primary key realmId is reached through getId
 * and setId, the accessors that Identifiable callers use. The three RealmList fields start as
 * empty lists, so a newly created object returns empty lists rather than null until a setter
 * replaces them. Most fields are reference types, Strings, Dates, a MatchEntity and a boxed
 * Boolean, so each of them can be null. Here, null means the feed gave no value for that field.
 * Because Realm persists these fields, a change to their names or types changes the stored schema.
 */
package app.joboffer2;

import app.category2.CategoryBinding;
import app.data.Identifiable;
import app.files.RemoteFile;
import app.persons.PersonBinding;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import matchdata.MatchEntity;

/**
 * A job offer of an exhibitor from the job offers feed (table JobOffer). dataSources is the bitmask of the
 * feeds that delivered it, order its sort key and lowerCaseSearchString its search keywords.
 */
public class JobOffer extends RealmObject implements Identifiable {
    /**
     * Realm keeps one record per primary key value; this value is exposed only through getId and
     * setId.
     */
    @PrimaryKey
    private String realmId;
    /**
     * setDataSources replaces the whole mask. To add a feed, OR it into the current value first: a
     * mask of 1 that gains the feed for 4 becomes 5.
     */
    private int dataSources;
    private boolean confirmed;
    private String title;
    /**
     * A link to another Realm object, null when the offer names no exhibitor.
     */
    private MatchEntity exhibitor;
    private String location;
    private String employment;
    private String careerLevel;
    private String descriptionShort;
    private String descriptionLong;
    private String requirements;
    /**
     * A String, so sorting on it is lexicographic: "10" sorts before "9" unless the values are
     * padded.
     */
    private String order;
    private String logoUrl;
    private String backgroundImageUrl;
    private Date start;
    private Date updated;
    /**
     * Both bounds are nullable Dates; nothing in this class compares them or enforces showFrom
     * before showUntil.
     */
    private Date showFrom;
    private Date showUntil;
    /**
     * Boxed, so it has three states: true, false, and null for no value given.
     */
    private Boolean homeOffice;
    /**
     * Stored exactly as set; this class neither lowercases nor builds it.
     */
    private String lowerCaseSearchString;
    /**
     * Starts empty so that a new object's getter never returns null; the matching setter can still
     * store null.
     */
    private RealmList<CategoryBinding> categoryBindings = new RealmList<>();
    private RealmList<PersonBinding> personBindings = new RealmList<>();
    private RealmList<RemoteFile> media = new RealmList<>();

    /**
     * Named getId to satisfy Identifiable, while the field and its Realm key stay realmId.
     */
    public String getId() {
        return realmId;
    }

    public void setId(String realmId) {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MatchEntity getExhibitor() {
        return exhibitor;
    }

    public void setExhibitor(MatchEntity exhibitor) {
        this.exhibitor = exhibitor;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getEmployment() {
        return employment;
    }

    public void setEmployment(String employment) {
        this.employment = employment;
    }

    public String getCareerLevel() {
        return careerLevel;
    }

    public void setCareerLevel(String careerLevel) {
        this.careerLevel = careerLevel;
    }

    public String getDescriptionShort() {
        return descriptionShort;
    }

    public void setDescriptionShort(String descriptionShort) {
        this.descriptionShort = descriptionShort;
    }

    public String getDescriptionLong() {
        return descriptionLong;
    }

    public void setDescriptionLong(String descriptionLong) {
        this.descriptionLong = descriptionLong;
    }

    public String getRequirements() {
        return requirements;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public Date getShowFrom() {
        return showFrom;
    }

    public void setShowFrom(Date showFrom) {
        this.showFrom = showFrom;
    }

    public Date getShowUntil() {
        return showUntil;
    }

    public void setShowUntil(Date showUntil) {
        this.showUntil = showUntil;
    }

    public Boolean getHomeOffice() {
        return homeOffice;
    }

    public void setHomeOffice(Boolean homeOffice) {
        this.homeOffice = homeOffice;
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

    /**
     * Replaces the whole list object rather than adding to the existing one.
     */
    public void setCategoryBindings(RealmList<CategoryBinding> categoryBindings) {
        this.categoryBindings = categoryBindings;
    }

    public RealmList<PersonBinding> getPersonBindings() {
        return personBindings;
    }

    public void setPersonBindings(RealmList<PersonBinding> personBindings) {
        this.personBindings = personBindings;
    }

    public RealmList<RemoteFile> getMedia() {
        return media;
    }

    public void setMedia(RealmList<RemoteFile> media) {
        this.media = media;
    }
}
