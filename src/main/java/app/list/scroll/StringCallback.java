package app.list.scroll;

/**
 * Callback receiving the string id of a selected item.
 */
public interface StringCallback {
    void onItemSelected(String id);
}
