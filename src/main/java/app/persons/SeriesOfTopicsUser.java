/*
 * Realm model for a matchmaking profile, keyed by realmId, with two category binding lists, links
 * to other profiles and an optional person. Three transient flags hold per-list state next to the
 * stored columns. The connection status is kept as an enum name and turned back into
 * MatchConnectionStatus on read, which also drives isHidden. Before listing, prepareForDisplay
 * fills a missing display name from first and last name, and prepareForSorting then derives the
 * index key and the search string from that display name.
 */
package app.persons;

import app.category2.CategoryBinding;
import app.content.RealmUtils;
import app.data.Identifiable;
import app.text.StringUtils;
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

/**
 * A user profile of the fair series (matchmaking), optionally linked to its person (table SeriesOfTopicsUser).
 */
public class SeriesOfTopicsUser extends RealmObject implements Identifiable {
    /**
     * Primary key; getId returns it for Identifiable callers.
     */
    @PrimaryKey
    private String realmId;
    private int dataSources;
    private boolean confirmed;
    private String firstName;
    private String lastName;
    private String displayName;
    private String orderKey;
    private String company;
    private String phone;
    private String mail;
    private String infoText;
    private String position;
    private String areaOfResponsibility;
    private String pictureUrl;
    private String backgroundPictureUrl;
    /**
     * Held as the enum constant's name because Realm has no enum column type; getConnectionStatus
     * maps it back.
     */
    private String connectionStatusName;
    private String requestMessage;
    /**
     * Written by prepareForSorting as the lowercase parts of the display name joined by ';'.
     */
    private String lowerCaseSearchString;
    /**
     * Both binding lists start empty so an unmanaged profile can be filled with add before it is
     * saved.
     */
    private RealmList<CategoryBinding> userProfileCategoryBindings = new RealmList<>();
    private RealmList<CategoryBinding> matchCategoryBindings = new RealmList<>();
    /**
     * Holds references to other rows of this same table, so a connected profile is the same object
     * that other lists see.
     */
    private RealmList<SeriesOfTopicsUser> connectedProfiles = new RealmList<>();
    /**
     * Forward link to the person; Person.getSotUserLink is the backlink Realm computes from this
     * field, so changing it moves the profile from one person's backlinks to another's.
     */
    private Person person;
    // list state, not stored: a row made from an address-book contact, the user's own profile, a profile opened once
    private transient boolean fromAddressBook;
    private transient boolean ownProfile;
    private transient boolean viewed;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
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

    public String getAreaOfResponsibility() {
        return areaOfResponsibility;
    }

    public void setAreaOfResponsibility(String areaOfResponsibility) {
        this.areaOfResponsibility = areaOfResponsibility;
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

    public String getConnectionStatusName() {
        return connectionStatusName;
    }

    public void setConnectionStatusName(String connectionStatusName) {
        this.connectionStatusName = connectionStatusName;
    }

    public String getRequestMessage() {
        return requestMessage;
    }

    public void setRequestMessage(String requestMessage) {
        this.requestMessage = requestMessage;
    }

    public String getLowerCaseSearchString() {
        return lowerCaseSearchString;
    }

    public void setLowerCaseSearchString(String lowerCaseSearchString) {
        this.lowerCaseSearchString = lowerCaseSearchString;
    }

    public RealmList<CategoryBinding> getUserProfileCategoryBindings() {
        return userProfileCategoryBindings;
    }

    public void setUserProfileCategoryBindings(RealmList<CategoryBinding> userProfileCategoryBindings) {
        this.userProfileCategoryBindings = userProfileCategoryBindings;
    }

    public RealmList<CategoryBinding> getMatchCategoryBindings() {
        return matchCategoryBindings;
    }

    public void setMatchCategoryBindings(RealmList<CategoryBinding> matchCategoryBindings) {
        this.matchCategoryBindings = matchCategoryBindings;
    }

    public RealmList<SeriesOfTopicsUser> getConnectedProfiles() {
        return connectedProfiles;
    }

    public void setConnectedProfiles(RealmList<SeriesOfTopicsUser> connectedProfiles) {
        this.connectedProfiles = connectedProfiles;
    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    /** The realmId of the linked person, or null without one. */
    public String personId() {
        return person == null ? null : person.getRealmId();
    }

    @Override
    public String getId() {
        return realmId;
    }

    public boolean isFromAddressBook() {
        return fromAddressBook;
    }

    public void setFromAddressBook(boolean fromAddressBook) {
        this.fromAddressBook = fromAddressBook;
    }

    public boolean isOwnProfile() {
        return ownProfile;
    }

    public void setOwnProfile(boolean ownProfile) {
        this.ownProfile = ownProfile;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    /** The connection status stored by name; null when none or an unknown name is stored. */
    public MatchConnectionStatus getConnectionStatus() {
        // A null name returns at once; the loop below is a name lookup that, unlike valueOf, gives
        // null instead of throwing for an unknown name.
        if (connectionStatusName == null) return null;
        for (MatchConnectionStatus status : MatchConnectionStatus.values()) {
            // Compared case-sensitively: a stored "IGNORED" matches MatchConnectionStatus.IGNORED,
            // while "ignored" falls through to null.
            if (status.name().equals(connectionStatusName)) return status;
        }
        return null;
    }

    /** A profile the user ignored counts as hidden. */
    public boolean isHidden() {
        // An absent or unknown status gives null, which is not IGNORED, so such a profile is not
        // hidden.
        return getConnectionStatus() == MatchConnectionStatus.IGNORED;
    }

    /** Without a display name, the first and last name joined by a space stand for it. */
    public void prepareForDisplay() {
        // A display name of only spaces counts as missing and is rebuilt; any other one is kept as
        // it is.
        if (displayName != null && !displayName.trim().isEmpty()) return;
        StringBuilder name = new StringBuilder();
        for (String part : new String[]{firstName, lastName}) {
            // Blank parts are skipped and each kept part is trimmed, so first name " Anna " with a
            // null last name gives "Anna".
            if (part == null || part.trim().isEmpty()) continue;
            // The space goes only between two kept parts, so "Anna" and "Berg" give "Anna Berg"
            // with no leading or trailing space.
            if (name.length() > 0) name.append(' ');
            name.append(part.trim());
        }
        // With both parts blank the result is the empty string, not null.
        displayName = name.toString();
    }

    /** The index key and the search string, both from the display name. */
    public void prepareForSorting() {
        // Reads displayName, so prepareForDisplay should run first for a profile that has only a
        // first and last name.
        orderKey = RealmUtils.toIndexKey(displayName);
        StringBuilder search = new StringBuilder();
        for (String part : StringUtils.extractPartsWithCapitalUmlauts(displayName)) {
            // The separator goes only between parts: parts "Anna" and "Berg" give "anna;berg" with
            // no trailing ';'.
            if (search.length() > 0) search.append(';');
            // toLowerCase without an argument uses the device's default locale.
            search.append(part.toLowerCase());
        }
        lowerCaseSearchString = search.toString();
    }
}
