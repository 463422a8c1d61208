package de.elmenex.messeapp.core.favorites;

/**
 * One favorite or note of the favorites sync, as sent to and read from the backend: the entity id,
 * its kind (the sync kind's string), the time of the change (in FavoriteSyncManager's timestamp
 * form), whether the favorite was removed, and the note's text.
 */
public class UserContentJson {
    public String id;
    public String kind;
    public String lastModified;
    public boolean deleted;
    public String text;
}
