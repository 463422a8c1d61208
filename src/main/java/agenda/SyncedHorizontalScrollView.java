package agenda;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports its scroll changes to a {@link ScrollListener}; the timeline's
 * {@link ScrollSynchronizer} keeps its header, location column and grid in step through them.
 */
public class SyncedHorizontalScrollView extends HorizontalScrollView implements ScrollSyncable {

	private ScrollListener scrollListener;

	public SyncedHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		super.onScrollChanged(left, top, oldLeft, oldTop);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, left, top, oldLeft, oldTop);
		}
	}
}
