/*
 * Declares the accessor contract for an event-style record: strings such as name, location and
 * time zone, a Date, a public flag, an int count, to-one NewsSource and MatchEntity references,
 * and RealmList collections of person bindings, tags, category bindings, remote files and links.
 * Implementations hold the values, while this interface fixes only their names and types.
 */
package io.realm;

import app.category2.CategoryBinding;
import app.files.RemoteFile;
import app.data.realm.Link;
import matchdata.MatchEntity;
import news.NewsSource;
import app.persons.PersonBinding;
import java.util.Date;
import tag.Tag;

public interface EventProxyInterface {
    String getLocation();
    void setLocation(String location);
    NewsSource getSchedule();
    void setGuests(RealmList<PersonBinding> guests);
    MatchEntity getOrganizer();
    /**
     * The list passed in has the same Tag element type that getReminders returns.
     */
    void setReminders(RealmList<Tag> mention);
    RealmList<PersonBinding> getGuests();
    RealmList<Tag> getReminders();
    void setEventDate(Date eventDate);
    void setDetails(String details);
    String getDetails();
    void setOrganizer(MatchEntity organizer);
    void setCategory(String category);
    String getCategory();
    String getName();

    boolean isPublic();
    String getColor();
    void setSchedule(NewsSource schedule);
    /**
     * Count is a primitive int, so unlike the String and reference fields it cannot carry null.
     */
    int getCount();
    void setCount(int count);
    void setPublic(boolean isPublic);
    void setName(String name);

    String getTag();
    Date getEventDate();
    String getSummary();
    void setTag(String tag);
    void setSummary(String summary);
    void setColor(String color);
    void setTimeZone(String timeZone);
    String getNote();
    String getTimeZone();
    void setAttendees(RealmList<CategoryBinding> attendees);
    RealmList<CategoryBinding> getAttendees();
    void setNote(String note);
    String getTitle();
    void setTitle(String title);
    String getUrl();
    void setUrl(String url);
    void setHosts(RealmList<RemoteFile> hosts);

    RealmList<RemoteFile> getHosts();
    RealmList<Link> getVenues();
    void setVenues(RealmList<Link> venues);
}
