/*
 * Base builder for list pages narrowed by filters, view mode and search text. Each with method
 * stores a value and returns the builder cast to its concrete type B so calls chain. The id
 * setters drop null entries and store the remaining array under one FilterField key, replacing any
 * earlier array for that key. reset clears this state before the parent reset, giving a fresh
 * empty filter map, and subclasses read the protected fields in their build methods.
 */
package app.list.query;

import androidx.core.util.Consumer;

import app.list.BaseListBuilder;
import app.list.ListPageFragment;

import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.RealmQuery;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public abstract class FilteredListBuilder<B extends BaseListBuilder<B,T>, T extends ListPageFragment<?>>
        extends BaseListBuilder<B, T> {

    @SuppressWarnings("unchecked")
    protected Consumer<RealmQuery<?>>[] queryCallbacks;
    /**
     * Maps each filter key to its accepted values; starts as a new empty HashMap and can be
     * replaced wholesale by withFilters.
     */
    protected Map<FilterField, String[]> filters;
    protected ExhibitorCellManager.ViewMode viewType;
    protected Object viewArgument;
    protected String searchText;

    FilteredListBuilder(Provider<T> provider) {
        super(provider);
        // Runs in the base constructor so the map exists before any with call; a subclass
        // constructor may then override viewType.
        resetState();
    }

    private void resetState() {
        filters = new HashMap<>();
        viewType = null;
        viewArgument = null;
        searchText = null;
        queryCallbacks = null;
    }
    @NotNull
    @Override
    public B reset() {
        // Local fields are cleared first, then the parent resets its own state and supplies the
        // return value.
        resetState();
        return super.reset();
    }
    @SuppressWarnings("unchecked")
    public B withProductIds(String... ids) {
        // A null or empty result leaves any existing PRODUCT_IDS entry untouched; two calls keep
        // only the second array.
        String[] nonNulls = AppUtils.removeNullsArray(String.class, ids);
        if (nonNulls != null && nonNulls.length > 0) {
            this.filters.put(FilterField.PRODUCT_IDS, nonNulls);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withEventDateIds(String... eventDateIds) {
        String[] nonNulls = AppUtils.removeNullsArray(String.class, eventDateIds);
        if (nonNulls != null && nonNulls.length > 0) {
            this.filters.put(FilterField.EVENT_DATE_IDS, nonNulls);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withCountries(String... countries) {
        String[] nonNulls = AppUtils.removeNullsArray(String.class, countries);
        if (nonNulls != null && nonNulls.length > 0) {
            this.filters.put(FilterField.COUNTRIES, nonNulls);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withRegionIds(String... regions) {
        String[] nonNulls = AppUtils.removeNullsArray(String.class, regions);
        if (nonNulls != null && nonNulls.length > 0) {
            this.filters.put(FilterField.REGIONS, nonNulls);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withStandIds(String... standIds) {

        String[] nonNulls = AppUtils.removeNullsArray(String.class, standIds);
        if (nonNulls != null && nonNulls.length > 0) {
            this.filters.put(FilterField.STAND_IDS, nonNulls);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withTrademarkIds(String... ids) {
        String[] nonNulls = AppUtils.removeNullsArray(String.class, ids);
        if (nonNulls != null && nonNulls.length > 0) {
            this.filters.put(FilterField.TRADEMARK_IDS, nonNulls);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withZipAreas(String... ids) {
        String[] nonNulls = AppUtils.removeNullsArray(String.class, ids);
        if (nonNulls != null && nonNulls.length > 0) {
            this.filters.put(FilterField.ZIP_AREAS, nonNulls);
        }
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B withCategoryIds(String... categoryIds) {
        String[] nonNulls = AppUtils.removeNullsArray(String.class,  categoryIds);
        if (nonNulls != null && nonNulls.length > 0) {
            // Sorting stores the same order whatever the argument order, e.g. "b","a" is kept as
            // "a","b", which keeps the category part of StringExhibitorList's cache key stable.
            Arrays.sort(nonNulls);
            this.filters.put(FilterField.CATEGORY_IDS, nonNulls);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withExhibitorIds(String... exhibitorIDs) {
        String[] nonNulls = AppUtils.removeNullsArray(String.class, exhibitorIDs);
        if (nonNulls != null && nonNulls.length > 0) {
            this.filters.put(FilterField.EXHIBITOR_IDS, nonNulls);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withNewsItemIds(String... newsItemIds) {
        String[] nonNulls = AppUtils.removeNullsArray(String.class, newsItemIds);
        if (nonNulls != null && nonNulls.length > 0) {
            this.filters.put(FilterField.NEWS_ITEM_IDS, nonNulls);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withPostCodes(String... postCodes) {
        String[] nonNulls = AppUtils.removeNullsArray(String.class, postCodes);
        if (nonNulls != null && nonNulls.length > 0) {
            // Post codes are stored under the PLZS key.
            this.filters.put(FilterField.PLZS, nonNulls);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withHallIds(String... ids) {
        String[] nonNulls = AppUtils.removeNullsArray(String.class, ids);
        if (nonNulls != null && nonNulls.length > 0) {
            this.filters.put(FilterField.HALL_IDS, nonNulls);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withCities(String... cities) {
        String[] nonNulls = AppUtils.removeNullsArray(String.class, cities);
        if (nonNulls != null && nonNulls.length > 0) {
            this.filters.put(FilterField.CITIES, nonNulls);
        }
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B withViewType(ExhibitorCellManager.ViewMode viewType, Object argument) {
        this.viewType = viewType;
        this.viewArgument = argument;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B withViewTypeOnly(ExhibitorCellManager.ViewMode viewType) {
        // Passing null also clears any view argument set earlier.
        return withViewType(viewType, null);
    }
    @SuppressWarnings("unchecked")
    public B withSearchText(String searchText) {
        this.searchText = searchText;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B withFilters(Map<FilterField, String[]> filters) {
        // Replaces the whole map by reference, dropping filters set before; id setters called
        // afterwards put into the passed map itself, so it must not be null if more follow.
        this.filters = filters;
        return (B) this;
    }
}
