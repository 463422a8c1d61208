/*
 * Scrolls a RecyclerListView to a position 500 ms after a request, on the main thread. A new
 * request cancels the one still waiting, so rapid calls end in one scroll to the last position.
 */
package app.list.scroll;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.elmenex.messeapp.core.listengine.recycler.RecyclerListView;

public class DelayedScroller {

    private RecyclerListView listView;
    private ScrollTask pendingScroll;
    private Handler handler;

    public DelayedScroller(RecyclerListView list) {
        this.listView = list;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void scrollToPosition(final int position) {
        if (pendingScroll != null) {
            handler.removeCallbacks(pendingScroll);
        }
        pendingScroll = new ScrollTask(position);
        handler.postDelayed(pendingScroll, 500);
    }

    private class ScrollTask implements Runnable {

        private int position;

        private ScrollTask(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();

            // LinearLayoutManager gets offset 0 so the item is aligned to the start edge; other
            // managers use plain scrollToPosition.
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
            } else {
                layoutManager.scrollToPosition(position);
            }
        }
    }
}
