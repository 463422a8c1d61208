/*
 * Mirrors scrolling between registered views: when one scrolls, each other view of the matching
 * type is scrolled to the same offset along the axis that changed. A horizontal change moves
 * HorizontalScrollViews, and a vertical change moves ScrollViews and ListViews. Every registered
 * ScrollSyncable must be a View, because it is cast to one.
 */
package agenda;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;

public class ScrollSynchronizer implements ScrollListener {

	private ArrayList<ScrollSyncable> scrollables;
	/**
	 * Guards against re-entry, since scrollTo on a target can call back into onScrollChanged.
	 */
	private volatile boolean syncing;
	/**
	 * 1 means horizontal and 2 means vertical; it keeps the last axis that moved.
	 */
	private int scrollAxis;

	public ScrollSynchronizer() {
		this.scrollables = new ArrayList<>(4);
		this.syncing = false;
		this.scrollAxis = 1;
	}

	@Override
	public void onScrollChanged(View scrollView, int left, int top, int oldLeft, int oldTop) {
		if(syncing) return;
		syncing = true;

		// A horizontal change takes priority when both offsets changed. If neither changed, the
		// flag is cleared and nothing is synced.
		if(left != oldLeft) scrollAxis = 1;
		else if(top != oldTop) scrollAxis = 2;
		else {
			syncing = false;
			return;
		}

		for(ScrollSyncable target : this.scrollables) {
			if((View) target == scrollView) continue;
			if(scrollAxis == 1 && target instanceof HorizontalScrollView ||
				scrollAxis == 2 && target instanceof ScrollView ||
				scrollAxis == 2 && target instanceof ListView
			) {
				((View)target).scrollTo(left, top);
			}
		}

		syncing = false;
	}

	public void add(ScrollSyncable scrollSyncable) {
		this.scrollables.add(scrollSyncable);
		scrollSyncable.setScrollListener(this);
	}
}
