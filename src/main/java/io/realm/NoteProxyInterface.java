/*
 * Declares accessors for a note record with name, subject, body, draft text and tag strings, a
 * pinned flag and an int count.
 */
package io.realm;

public interface NoteProxyInterface {
    void setSubject(String subject);
    String getSubject();
    String getName();
    boolean isPinned();
    int getCount();
    String getBody();
    void setCount(int count);
    void setPinned(boolean pinned);
    void setName(String name);
    void setBody(String body);
    void setTag(String tag);
    String getTag();

    void setDraftText(String draftText);
    String getDraftText();

}
