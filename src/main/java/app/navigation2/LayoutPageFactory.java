/*
 * Static helper that creates a layout page through its constructor.
 */
package app.navigation2;

import javax.inject.Provider;

public final class LayoutPageFactory {

    public LayoutPageFactory() {
    }

    public static LayoutPage create() {
        return new LayoutPage();
    }
}
