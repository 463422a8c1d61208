/*
 * Declares accessors for a link record: href, relation, relation type, title, name, MIME type and
 * tag strings, an enabled flag, int count and position, and three LocalFile references for owner,
 * source and target.
 */
package io.realm;

import app.files.LocalFile;

public interface LinkProxyInterface {

    String getHref();
    String getRelation();
    LocalFile getTarget();
    String getTitle();
    void setTarget(LocalFile target);
    void setRelation(String relation);
    void setOwner(LocalFile owner);
    String getName();
    boolean isEnabled();
    int getCount();
    void setCount(int count);
    void setEnabled(boolean enabled);
    String getMimeType();
    void setHref(String href);
    void setName(String name);
    void setMimeType(String mimeType);
    LocalFile getOwner();
    /**
     * Position is a primitive int, so it cannot be null.
     */
    int getPosition();
    void setPosition(int position);
    LocalFile getSource();
    void setTitle(String title);
    void setSource(LocalFile source);
    String getTag();
    void setTag(String tag);
    void setRelationType(String relationType);
    String getRelationType();
}
