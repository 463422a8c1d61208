package app.value;

/**
 * Posted when a list's selection mode ends; selectable lists leave their contextual action bar.
 */
public class SelectionModeLeftEvent {
}
