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

/**
 * Base for list builders that carry filters. B is the concrete builder type, so chained setters
 * return it without casts at call sites.
 */
public abstract class FilteredListBuilder<B extends BaseListBuilder<B,T>, T extends ListPageFragment<?>>
        extends BaseListBuilder<B, T> {

    @SuppressWarnings("unchecked")
    protected Consumer<RealmQuery<?>>[] queryCallbacks;
    protected Map<FilterField, String[]> filters;
    protected ExhibitorCellManager.ViewMode viewType;
    protected Object viewArgument;
    protected String searchText;

    /**
     * Resets right after super(), so filters is a non-null map before any with... call.
     */
    FilteredListBuilder(Provider<T> provider) {
        super(provider);
        resetState();
    }

    /**
     * Private, so a subclass's own resetState does not override it; each constructor runs its own.
     */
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
        resetState();
        return super.reset();
    }
    @SuppressWarnings("unchecked")
    public B withProductIds(String... ids) {
        String[] removeNullsArray = AppUtils.removeNullsArray(String.class, ids);
        if (removeNullsArray != null && removeNullsArray.length > 0) {
            this.filters.put(FilterField.PRODUCT_IDS, removeNullsArray);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withEventDateIds(String... countries) {
        String[] removeNullsArray = AppUtils.removeNullsArray(String.class, countries);
        if (removeNullsArray != null && removeNullsArray.length > 0) {
            this.filters.put(FilterField.EVENT_DATE_IDS, removeNullsArray);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withCountries(String... countries) {
        String[] removeNullsArray = AppUtils.removeNullsArray(String.class, countries);
        if (removeNullsArray != null && removeNullsArray.length > 0) {
            this.filters.put(FilterField.COUNTRIES, removeNullsArray);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withRegionIds(String... regions) {
        String[] removeNullsArray = AppUtils.removeNullsArray(String.class, regions);
        if (removeNullsArray != null && removeNullsArray.length > 0) {
            this.filters.put(FilterField.REGIONS, removeNullsArray);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withStandIds(String... standIds) {

        String[] removeNullsArray = AppUtils.removeNullsArray(String.class, standIds);
        if (removeNullsArray != null && removeNullsArray.length > 0) {
            this.filters.put(FilterField.STAND_IDS, removeNullsArray);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withTrademarkIds(String... ids) {
        String[] removeNullsArray = AppUtils.removeNullsArray(String.class, ids);
        if (removeNullsArray != null && removeNullsArray.length > 0) {
            this.filters.put(FilterField.TRADEMARK_IDS, removeNullsArray);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withZipAreas(String... ids) {
        String[] removeNullsArray = AppUtils.removeNullsArray(String.class, ids);
        if (removeNullsArray != null && removeNullsArray.length > 0) {
            this.filters.put(FilterField.ZIP_AREAS, removeNullsArray);
        }
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B withCategoryIds(String... categoryIds) {
        String[] removeNullsArray = AppUtils.removeNullsArray(String.class,  categoryIds);
        if (removeNullsArray != null && removeNullsArray.length > 0) {
            Arrays.sort(removeNullsArray);
            this.filters.put(FilterField.CATEGORY_IDS, removeNullsArray);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withExhibitorIds(String... exhibitorIDs) {
        String[] removeNullsArray = AppUtils.removeNullsArray(String.class, exhibitorIDs);
        if (removeNullsArray != null && removeNullsArray.length > 0) {
            this.filters.put(FilterField.EXHIBITOR_IDS, removeNullsArray);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withNewsItemIds(String... newsItemIds) {
        String[] removeNullsArray = AppUtils.removeNullsArray(String.class, newsItemIds);
        if (removeNullsArray != null && removeNullsArray.length > 0) {
            this.filters.put(FilterField.NEWS_ITEM_IDS, removeNullsArray);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withPostCodes(String... postCodes) {
        String[] removeNullsArray = AppUtils.removeNullsArray(String.class, postCodes);
        if (removeNullsArray != null && removeNullsArray.length > 0) {
            this.filters.put(FilterField.PLZS, removeNullsArray);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withHallIds(String... ids) {
        String[] removeNullsArray = AppUtils.removeNullsArray(String.class, ids);
        if (removeNullsArray != null && removeNullsArray.length > 0) {
            this.filters.put(FilterField.HALL_IDS, removeNullsArray);
        }
        return (B) this;
    }
    @SuppressWarnings("unchecked")
    public B withCities(String... cities) {
        String[] removeNullsArray = AppUtils.removeNullsArray(String.class, cities);
        if (removeNullsArray != null && removeNullsArray.length > 0) {
            this.filters.put(FilterField.CITIES, removeNullsArray);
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
        return withViewType(viewType, null);
    }
    @SuppressWarnings("unchecked")
    public B withSearchText(String searchText) {
        this.searchText = searchText;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B withFilters(Map<FilterField, String[]> filters) {
        this.filters = filters;
        return (B) this;
    }
}
