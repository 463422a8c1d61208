/*
 * Declares the callback that receives a timeline fragment once it is attached.
 */
package agenda;

public interface TimelineCallback {

    void onTimelineAttached(TimelineFragment fragment);
}
