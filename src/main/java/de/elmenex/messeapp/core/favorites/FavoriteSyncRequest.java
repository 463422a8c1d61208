package de.elmenex.messeapp.core.favorites;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a favorites sync: the local favorites and notes changed since lastSyncTime, the
 * device time of the request, and the stored password where the login mode keeps one.
 */
public class FavoriteSyncRequest {
    public List<UserContentJson> changedFavorites = new ArrayList<>();
    public List<UserContentJson> changedNotes = new ArrayList<>();
    public String currentTime;
    public String lastSyncTime;
    public String password;
}
