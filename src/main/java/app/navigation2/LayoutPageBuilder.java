/*
 * Builder for layout pages that refuses to build until a layout resource id is given.
 */
package app.navigation2;

import androidx.annotation.NonNull;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class LayoutPageBuilder extends PageItemBuilder<LayoutPageBuilder, LayoutPage> {

    private int layoutResId;

    @Inject
    LayoutPageBuilder(Provider<LayoutPage> creator) {
        super(creator);
    }

    @NonNull
    public LayoutPageBuilder layoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
        return this;
    }

    @NonNull
    @Override
    public LayoutPage build() {
        // Zero means the id was never set, since the field defaults to 0. Because the check comes
        // before super.build(), no page is created when the id is missing.
        if (layoutResId == 0) {
            throw new IllegalArgumentException("layout id must be set");
        }
        LayoutPage page = super.build();
        page.setLayoutResId(layoutResId);
        return page;
    }

}
