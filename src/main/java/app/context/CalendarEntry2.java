package app.context;

import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import app.data.Identifiable;

public class CalendarEntry2 extends RealmObject implements Identifiable {

    @PrimaryKey
    public String realmId;

    /**
     * Holds the data sources as an int bitmask; the managers read and write it through c() and
     * d().
     */
    int dataSources;
    boolean confirmed;

    // The columns of the "CalendarContext" schema: title, location, startDate, endDate, allday (the
    // feed's calendarcontext subtags; dates and allday as raw text).
    @Nullable
    public String title;

    @Nullable
    public String startDate;

    @Nullable
    public String endDate;

    @Nullable
    public String location;

    @Nullable
    public String allday;

    public CalendarEntry2() {
        // lets a Realm proxy set up its object context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String a() {
        return realmId;
    }

    public void f(String realmId) {
        this.realmId = realmId;
    }

    @Override
    public String getId() {
        // Goes through a() rather than the field, so a subclass overriding a() supplies the id.
        return a();
    }

    /**
     * Here m and n hold the title; in ShareEntry the same method names hold comment.
     */
    public void m(String label) {
        this.title = label;
    }

    public String n() {
        return title;
    }

    public void M7(String address) {
        this.endDate = address;
    }

    public String l1() {
        return endDate;
    }

    public void y6(String location) {
        this.location = location;
    }

    public String N1() {
        return location;
    }

    public void D1(String description) {
        this.startDate = description;
    }

    public String V() {
        return startDate;
    }

    public void G3(String notes) {
        this.allday = notes;
    }

    public String o9() {
        return allday;
    }

    public String getRealmId() {
        return realmId;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    /** The entry's title (the feed's title subtag). */
    public String getTitle() {
        return title;
    }

    public void setLabel(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /** Start as the feed's raw date-time text. */
    public String getBeginTime() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /** End as the feed's raw date-time text. */
    public String getEndTime() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /** "true" (any case) for an all-day entry, as the feed writes it. */
    public String getAllDay() {
        return allday;
    }

    public void setAllDay(String allday) {
        this.allday = allday;
    }

    public void e(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public boolean b() {
        return confirmed;
    }

    public void d(int bitmask) {
        this.dataSources = bitmask;
    }

    public int c() {
        return dataSources;
    }
}
