/*
 * Contract for a host that exposes its root view and controls system bar tinting, the inset
 * foreground alpha and system UI visibility.
 */
package app.systembar;

import android.view.ViewGroup;

public interface SystemBarHost {
  ViewGroup getView();

  void setTintNavigationBar(boolean enabled);

  void setTintStatusBar(boolean enabled);

  void setInsetForeground(int alpha);

  void setSystemUIVisible(boolean visible);
}
