package de.elmenex.messeapp.core.favorites;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend's answer to a favorites sync: its current time and the favorites and notes changed
 * on other devices. Lists left out of the answer stay empty.
 */
public class FavoriteSyncResponse {
    public String currentTime;
    public List<UserContentJson> favorites = new ArrayList<>();
    public List<UserContentJson> notes = new ArrayList<>();
}
