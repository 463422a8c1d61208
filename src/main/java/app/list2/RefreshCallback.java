package app.list2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface RefreshCallback {
  /**
   * Called with the layout whose pull-to-refresh gesture started the refresh.
   */
  void onRefresh(SwipeRefreshLayout swipeRefreshLayout);
}
