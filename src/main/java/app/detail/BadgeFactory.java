package app.detail;

import javax.inject.Provider;

public final class BadgeFactory implements Provider {
    /**
     * Static factory that returns a new page instance each time it is called.
     */
    public static ProductDetailPage create() {
        return new ProductDetailPage();
    }
}
