/*
 * Builds a stand entities list page with the base settings plus an optional array of stand ids,
 * which build() hands to the page.
 */
package app.list;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class FilteredListBuilder
    extends BaseListBuilder<FilteredListBuilder,StandEntitiesListPage>
{
    protected String[] ids;

    @Override
    @NonNull
    public StandEntitiesListPage build() {
        StandEntitiesListPage page = super.build();
        page.setStandIds(ids);
        return page;
    }

    @Override
    @NonNull
    protected String getDefaultTitle() {
        return super.getDefaultTitle();
    }

    /**
     * Nulls are removed first; if nothing remains, or the helper returns null, the earlier ids are
     * kept, so setIds(null, null) leaves a prior setIds("a") in effect.
     */
    public FilteredListBuilder setIds(String... ids) {
        String[] nonNulls = AppUtils.removeNullsArray(String.class, ids);
        if (nonNulls != null && nonNulls.length > 0) {
            this.ids = nonNulls;
        }
        return this;
    }

    @Inject
    FilteredListBuilder
        (Provider<StandEntitiesListPage> pageClass)
    {
        super(pageClass);
    }
}
