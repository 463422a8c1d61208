/*
 * Lets a view accept a ScrollListener.
 */
package agenda;

public interface ScrollSyncable {
	void setScrollListener(ScrollListener scrollListener);
}
