/*
 * Callback for scroll deltas; as a Serializable, its implementations must be serializable too.
 */
package app.list.scroll;

import java.io.Serializable;

public interface ScrollListener extends Serializable {
    void onScrolled(int dx, int dy);
}
