/*
 * Declares paired get and set accessors for title, subtitle, note, kind, a count and an archived
 * flag.
 */
package io.realm;

public interface SimpleAccessorInterface {
    String getTitle();

    boolean isArchived();

    int getCount();

    void setTitle(String value);

    void setCount(int value);

    void setArchived(boolean value);

    String getSubtitle();

    void setSubtitle(String value);

    void setNote(String value);

    String getNote();

    String getKind();

    void setKind(String value);
}
