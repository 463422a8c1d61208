/*
 * Declares accessors for a record with name and summary strings, active and flagged booleans, an
 * int count, a nullable Integer rating and a Category reference.
 */
package io.realm;

import app.category2.Category;

public interface ScalarProxyInterface {
    void setFlag(boolean flag);
    Category getLinkedEntity();
    String getSummary();
    void setSummary(String summary);
    String getName();
    boolean isActive();
    int getCount();
    void setCount(int count);
    void setLinkedEntity(Category linkedEntity);
    void setActive(boolean active);
    void setName(String name);
    void setRating(Integer rating);
    Integer getRating();
    boolean isFlagged();
}
