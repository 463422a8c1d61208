/*
 * Declares get and set accessors for a model with text fields, dates, flags, a priority and a
 * rank, links to single related objects, and lists of entries, tags and media. Most properties
 * come as getter-setter pairs, but setTitle and setComment have no getter here, and getName and
 * getEmail have no setter. Boolean properties use the is prefix.
 */
package io.realm;

import channel.RealmRecord;
import entries.EntryItem;
import matchdata.MatchEntity;
import media.MediaItem;
import app.realm.model.Location2;
import app.realm.model.RealmEntity;
import tags.TagItem;

import java.util.Date;

public interface ModelAccessorInterface {
    /**
     * List properties are typed as RealmList, and their setters take a whole list.
     */
    void setEntries(RealmList<EntryItem> value);

    void setStartDate(Date value);

    void setActive(boolean value);

    /**
     * Single related objects such as status, owner, location and address are typed as other model
     * classes.
     */
    MatchEntity getStatus();

    String getName();

    RealmRecord getOwner();

    RealmList<EntryItem> getEntries();

    boolean isEnabled();

    RealmEntity getLocation();

    void setStatus(MatchEntity value);

    Date getStartDate();

    void setAddress(Location2 value);

    boolean isDeleted();

    void setLocation(RealmEntity value);

    void setTitle(String value);

    Date getEndDate();

    void setSlug(String value);

    void setEndDate(Date value);

    Location2 getAddress();

    Date getCreatedAt();

    String getNote();

    void setNote(String value);

    String getCode();

    boolean isActive();

    int getPriority();

    void setPriority(int value);

    String getLabel();

    void setLabel(String value);

    void setEnabled(boolean value);

    void setCode(String value);

    void setOwnerName(String value);

    String getOwnerName();

    String getUrl();

    String getSummary();

    String getImageUrl();

    String getEmail();

    String getPhone();

    void setCreatedAt(Date value);

    void setPhone(String value);

    /**
     * Rank is a boxed Integer, so unlike the int priority it can hold null.
     */
    void setRank(Integer value);

    void setSummary(String value);

    void setUrl(String value);

    Date getUpdatedAt();

    void setDeleted(boolean value);

    void setTags(RealmList<TagItem> value);

    String getNickname();

    void setUpdatedAt(Date value);

    RealmList<TagItem> getTags();

    void setNickname(String value);

    void setImageUrl(String value);

    String getLocale();

    String getSubtitle();

    Integer getRank();

    void setSubtitle(String value);

    void setLocale(String value);

    void setComment(String value);

    void setDeletedAt(Date value);

    String getSlug();

    void setMedia(RealmList<MediaItem> value);

    void setOwner(RealmRecord value);

    Date getDeletedAt();

    RealmList<MediaItem> getMedia();
}
