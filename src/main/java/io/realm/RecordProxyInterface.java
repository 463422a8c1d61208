/*
 * Declares accessors for a wide record type: address and contact strings, several name and label
 * fields, archived and active flags, long time and version values, int and Integer numbers, and
 * RealmList collections of person bindings, tags, exhibitor items, products, trademarks, category
 * bindings, links and remote files. Some values have only a getter or only a setter here, so which
 * fields are readable and which are writable differs from field to field.
 */
package io.realm;

import app.category2.CategoryBinding;
import app.files.RemoteFile;
import app.data.realm.Link;
import app.model2.ExhibitorItem;
import app.persons.PersonBinding;
import data.product.ProductRealm;
import tag.Tag;
import app.trademark.Trademark;

public interface RecordProxyInterface {
    void setAddress(String address);
    void setItems(RealmList<PersonBinding> items);
    /**
     * Start, end and creation times are primitive longs, so they cannot be null.
     */
    void setStartTime(long startTime);
    String getAddress();
    String getCity();
    String getRegion();
    void setTags(RealmList<Tag> tags);
    String getCountry();
    RealmList<PersonBinding> getItems();
    String getPhone();
    void setPhone(String phone);
    RealmList<Tag> getTags();
    String getEmail();
    void setEmail(String email);
    void setCity(String city);
    String getZipCode();
    void setRegion(String region);
    void setZipCode(String zipCode);
    String getTitle();
    String getNote();

    void setEndTime(long endTime);

    void setNote(String note);
    void setTitle(String title);
    String getDescription();

    void setAttachments(RealmList<ExhibitorItem> attachments);

    RealmList<ProductRealm> getAttachments();
    String getWebsite();
    void setWebsite(String website);
    String getFax();
    void setFax(String fax);
    void setDescription(String description);
    void setStreet(String street);
    void setOwner(String owner);
    String getStreet();
    void setCreatedAt(long createdAt);
    /**
     * middleName and middleName2 have setters but no getters in this interface.
     */
    void setMiddleName(String middleName);
    String getFirstName();
    String getLastName();
    /**
     * updatedAt is read-only through this interface, because no setter is declared for it.
     */
    long getUpdatedAt();
    void setLastName(String lastName);
    String getOwner();
    void setFirstName(String firstName);
    void setSubtitle(String subtitle);
    boolean isArchived();
    void setArchived(boolean archived);
    String getSubtitle();
    String getName();
    void setCountry(String country);
    void setUrl(String url);
    int getPriority();
    boolean isActive();
    int getCount();

    void setMiddleName2(String middleName2);

    void setCount(int count);
    String getUrl();
    void setNickname(String nickname);
    void setActive(boolean active);
    String getNickname();
    void setName(String name);

    RealmList<ExhibitorItem> getOwners();

    void setCode(String code);
    void setStatus(String status);
    String getCode();
    String getStatus();
    void setZone(String zone);
    String getZone();

    String getLabel();

    String getAlias();

    void setOwners(RealmList<Trademark> owners);

    void setLabel(String label);
    void setPriority(Integer priority);
    String getHost();
    void setAlias(String alias);

    RealmList<Trademark> getRelatedLinks();

    /**
     * priorityLevel is write-only here, since only this setter is declared.
     */
    void setPriorityLevel(int priorityLevel);
    void setMembers(RealmList<CategoryBinding> members);
    String getSlug();

    RealmList<CategoryBinding> getMembers();
    void setSlug(String slug);
    void setHost(String host);
    void setNickname2(String nickname2);
    String getKeyword();
    String getNickname2();
    /**
     * Rating is a boxed Integer, so unlike the int count it can be null, and it has no setter
     * here.
     */
    Integer getRating();
    String getDisplayName();
    /**
     * Version and revision are long values that have getters only in this interface.
     */
    long getVersion();
    String getTimezone();
    void setKeyword(String keyword);
    void setRelatedLinks(RealmList<Link> relatedLinks);

    String getImageUrl();
    void setImageUrl(String imageUrl);

    RealmList<RemoteFile> getLinks();
    long getRevision();
    RealmList<Link> getTasks();
    void setLinks(RealmList<RemoteFile> links);
    void setTasks(RealmList<ProductRealm> tasks);
}
