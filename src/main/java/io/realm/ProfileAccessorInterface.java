/*
 * Declares paired get and set accessors for a record with name, nickname, email, birth date, a
 * count, active and verified flags, and an address typed as EventItem.
 */
package io.realm;

import app.realm.event.EventItem;

import java.util.Date;

public interface ProfileAccessorInterface {
    String getNickname();

    Date getBirthDate();

    void setNickname(String value);

    boolean getActive();

    String getName();

    boolean getVerified();

    int getCount();

    void setCount(int value);

    void setActive(boolean value);

    void setName(String value);

    void setVerified(boolean value);

    void setBirthDate(Date value);

    EventItem getAddress();

    void setEmail(String value);

    void setAddress(EventItem value);

    String getEmail();
}
