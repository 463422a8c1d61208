/*
 * Callback for scroll offset changes on a view.
 */
package agenda;

import android.view.View;

public interface ScrollListener {
	void onScrollChanged(View scrollView, int left, int top, int oldLeft, int oldTop);
}
