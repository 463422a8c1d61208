/*
 * Builder for PersonList that collects id filters, a favorites flag and a search text, then
 * applies them to the page the base builder creates. Each with...Ids method stores the cleaned
 * array under one filter key, replacing any earlier array for that key. resetAll restores these
 * defaults as well as the base builder's state.
 */
package app.pagelist;

import androidx.annotation.NonNull;

import app.list.BaseListBuilder;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public class PersonListBuilder extends BaseListBuilder<PersonListBuilder, PersonList> {

    private Map<PersonFilterKey, String[]> filterValues;
    private boolean favoritesOnly;
    private String searchText;

    @Inject
    PersonListBuilder(Provider<PersonList> provider) {
        super(provider);
        // Defaults are set here so every builder starts with an empty filter map and the favorites
        // flag off.
        initDefaults();
    }

    private void initDefaults() {
        filterValues = new HashMap<>();
        favoritesOnly = false;
        searchText = null;
    }

    @Override
    @NonNull
    public PersonList build() {
        PersonList dataSource = super.build();
        // The page receives this builder's own map, so later filter calls on the same builder also
        // reach it; resetAll gives the builder a new map instead.
        dataSource.setFilterValues(filterValues);
        // The search text goes in as the category id, which PersonList uses to hide its header.
        dataSource.setFavoritesOnly(favoritesOnly);
        dataSource.setCategoryId(searchText);
        return dataSource;
    }

    public PersonListBuilder favoritesOnly() {
        this.favoritesOnly = true;
        return this;
    }

    public PersonListBuilder withSearchText(String searchText) {
        this.searchText = searchText;
        return this;
    }

    public PersonListBuilder withEventDateIds(String... ids) {
        // The array is stored only when non-null and non-empty, so a call that leaves no ids keeps
        // the map unchanged.
        String[] finalIds = AppUtils.removeNullsArray(String.class, ids);
        if (finalIds != null && finalIds.length > 0) {
            filterValues.put(PersonFilterKey.EVENT_DATE_IDS, finalIds);
        }
        return this;
    }

    public PersonListBuilder withExhibitorIds(String... ids) {
        String[] finalIds = AppUtils.removeNullsArray(String.class, ids);
        if (finalIds != null && finalIds.length > 0) {
            filterValues.put(PersonFilterKey.EXHIBITOR_IDS, finalIds);
        }
        return this;
    }

    public PersonListBuilder withNewsItemIds(String... ids) {
        String[] finalIds = AppUtils.removeNullsArray(String.class, ids);
        if (finalIds != null && finalIds.length > 0) {
            filterValues.put(PersonFilterKey.NEWS_ITEM_IDS, finalIds);
        }
        return this;
    }

    public PersonListBuilder withPersonFunctionIds(String... ids) {
        String[] finalIds = AppUtils.removeNullsArray(String.class, ids);
        if (finalIds != null && finalIds.length > 0) {
            filterValues.put(PersonFilterKey.PERSON_FUNCTION_IDS, finalIds);
        }
        return this;
    }

    public PersonListBuilder withPersonIds(String... ids) {
        String[] finalIds = AppUtils.removeNullsArray(String.class, ids);
        if (finalIds != null && finalIds.length > 0) {
            filterValues.put(PersonFilterKey.PERSON_IDS, finalIds);
        }
        return this;
    }

    @NotNull
    public PersonListBuilder resetAll() {
        // Clears this builder's own fields first, then returns the base builder's reset result.
        initDefaults();
        return super.reset();
    }

    @NonNull
    @Override
    protected String getDefaultTitle() {
        // Default title read from the person list string resource.
        return AppUtils.resString2(StringIds.personListTitle);
    }
}
