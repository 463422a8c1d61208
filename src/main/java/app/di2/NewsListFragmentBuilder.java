/*
 * Collects news list settings and copies them onto a new NewsListFragment in build. Defaults come
 * from resetDefaults, including the sort order read from the global config, and resetAll restores
 * them along with the base builder's state. Setters return the builder for chaining, and the id
 * setters drop null entries before storing.
 */
package app.di2;

import androidx.annotation.NonNull;

import app.list.BaseListBuilder;
import app.list2.SortOrder;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.list.cellmanager.NewsItemCellManager;
import de.elmenex.messeapp.core.tools.AppUtils;

import news.NewsItemType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public class NewsListFragmentBuilder extends BaseListBuilder<NewsListFragmentBuilder, NewsListFragment>
{
    // ---------------------------------------------------------------------------------------------
    // Fields
    // ---------------------------------------------------------------------------------------------

    private SortOrder config;
    /**
     * Passed to the fragment's setCategoryId, where any non-empty value hides the refresh header.
     */
    private String keyPrefix;
    private String[] sourceIds;
    private String[] categoryIds;
    private String[] exhibitorIds;
    private boolean favoritesOnly;
    private String listTitle;
    private boolean refreshEnabled;
    /**
     * Overwritten at once by resetDefaults in the constructor.
     */
    private NewsItemCellManager.ItemLayout cellStyle = NewsItemCellManager.ItemLayout.DefaultLayout.INSTANCE;
    private List<NewsItemType> typeFilters;

    // ---------------------------------------------------------------------------------------------
    // Constructors
    // ---------------------------------------------------------------------------------------------

    @Inject
    NewsListFragmentBuilder(final Provider<NewsListFragment> fragmentProvider)
    {
        super(fragmentProvider);
        // The constructor starts from the same defaults as resetAll.
        this.resetDefaults();
    }

    // ---------------------------------------------------------------------------------------------
    // Private Methods
    // ---------------------------------------------------------------------------------------------

    private void resetDefaults()
    {
        // Read from the config on each reset, so a config change only shows up after the next
        // resetAll.
        this.config = AppGlobals.getDatabase().getConfig().getNewsSortOrder();
        this.sourceIds = null;
        this.categoryIds = null;
        this.exhibitorIds = null;
        this.favoritesOnly = false;
        this.listTitle = null;
        this.refreshEnabled = true;
        this.keyPrefix = null;
        // An empty list means the fragment applies no type filter.
        this.typeFilters = Collections.emptyList();
        this.cellStyle = NewsItemCellManager.ItemLayout.DefaultLayout.INSTANCE;
    }

    // ---------------------------------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------------------------------

    @NotNull
    public NewsListFragmentBuilder resetAll()
    {
        this.resetDefaults();
        // Local fields are reset before the base builder's state.
        return super.reset();
    }

    @Override
    @NonNull
    protected String getDefaultTitle()
    {
        return AppUtils.resString2(StringIds.news_title);
    }

    @NonNull
    @Override
    public NewsListFragment build()
    {
        // The fragment comes from the base builder and then every field is copied onto it, so one
        // builder can build several fragments with the same settings. Arrays and the type list are
        // handed over by reference.
        final NewsListFragment fragment = super.build();
        fragment.setGroupMode(this.config);
        // setSourceIds also computes the fragment's highlighted flag from these ids.
        fragment.setSourceIds(this.sourceIds);
        fragment.setCategoryIds(this.categoryIds);
        fragment.setExhibitorIds(this.exhibitorIds);
        // This setter also turns swipe-to-refresh off on the fragment, whatever the flag's value.
        fragment.setFavoritesOnly(this.favoritesOnly);
        fragment.setCategoryId(this.keyPrefix);
        fragment.setListTitle(this.listTitle);
        fragment.setRefreshEnabled(this.refreshEnabled);
        fragment.setTypeFilters(this.typeFilters);
        fragment.setCellStyle(this.cellStyle);
        return fragment;
    }

    public NewsListFragmentBuilder setConfig(final SortOrder config)
    {
        // A null order keeps the current one.
        if (config == null)
        {
            return this;
        }

        this.config = config;
        return this;
    }

    public NewsListFragmentBuilder sortOrder(final String sortOrderName)
    {
        // A null name leaves the order unchanged, and so does a name the parser maps to null,
        // since setConfig ignores null.
        return sortOrderName == null ? this : setConfig(SortOrder.Companion.parse(sortOrderName));
    }

    public NewsListFragmentBuilder setCellStyle(final NewsItemCellManager.ItemLayout cellStyle)
    {
        this.cellStyle = cellStyle;
        return this;
    }

    public NewsListFragmentBuilder favoritesOnly()
    {
        // Only resetAll turns favorites mode off again.
        this.favoritesOnly = true;
        return this;
    }

    public NewsListFragmentBuilder setCategoryIds(final String... categoryIds)
    {
        // Nulls are dropped and the rest sorted, so the cache and page keys do not depend on input
        // order. Example: ("b", null, "a") becomes {"a","b"}.
        final String[] removed = AppUtils.removeNullsArray(String.class, categoryIds);
        Arrays.sort(removed);
        this.categoryIds = removed;
        return this;
    }

    public NewsListFragmentBuilder setExhibitorIds(final String... exhibitorIds)
    {
        // Exhibitor and source ids keep their input order, which carries into the fragment's cache
        // key.
        this.exhibitorIds = AppUtils.removeNullsArray(String.class, exhibitorIds);
        return this;
    }

    public NewsListFragmentBuilder setSourceIds(final String... sourceIds)
    {
        this.sourceIds = AppUtils.removeNullsArray(String.class, sourceIds);
        return this;
    }

    public NewsListFragmentBuilder setTypeFilters(final List<NewsItemType> typeFilters) {
        // Stored as given; the fragment treats a null list like an empty one.
        this.typeFilters = typeFilters;
        return this;
    }

    public NewsListFragmentBuilder setKeyPrefix(final String keyPrefix)
    {
        this.keyPrefix = keyPrefix;
        return this;
    }
}
