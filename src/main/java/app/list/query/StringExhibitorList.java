/*
 * List page showing the distinct string values of one MatchEntity field, named by listType, such
 * as city or country. loadItemsAsync queries MatchEntity with the optional search text and the in
 * filters, keeps one entity per value, maps each through attributeProvider, sorts the labels by
 * locale and hands them to the adapter callback while keeping them for section headers.
 * onItemViewCreated opens a sponsor list with a copy of the filters plus that value as extra
 * filter and title. setListType, setFilters and setAttributeProvider must be called before
 * loading, as StringListBuilder does.
 */
package app.list.query;

import com.google.common.base.Strings;

import app.banner.BannerPlace;
import app.category2.EntityType2;
import app.content.RealmUtils;
import app.list.ListPageFragment;
import app.list2.ListUtils;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.pages.AppComponent;
import app.pages.PageItem;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.tools.OptionalValue;

import io.reactivex.Observable;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.RealmObject;

import java.text.Collator;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.functions.Function;

import app.data.ArticleStore;

import matchdata.MatchEntity;

import app.search.BaseQuery;

import sponsor.SponsorBannerProvider;

public class StringExhibitorList extends ListPageFragment<String> {

    private String listType;
    private Map<FilterField, String[]> filters;
    private List<String> sortedNames;
    private Function<MatchEntity, String> attributeProvider;

    @Inject
    StringExhibitorList(AppComponent host, SponsorBannerProvider bannerProvider) {
        super(host, bannerProvider);

    }

    @Override
    protected BaseQuery<? extends RealmObject, ? extends ArticleStore> getItemService() {
        // Returns null; items come from the direct Realm query in loadItemsAsync instead.
        return null;
    }

    @Override
    public void onItemViewCreated(View item, String data) {

        PageItem currentItem = createExhibitorList(data);

        // Null means listType matched none of the five handled values.
        if (currentItem == null) {
            Log.w("ExhibitorStringList","exhibitor list for '" + listType + "' not configured.");
        } else {
            currentItem.displayPageDefault();
        }
    }

    private SponsorListFragment createExhibitorList(String data) {

        // The filters are copied so the value added below does not end up in this page's own map.
        SponsorListBuilder builder = host.getExhibitorsListPageItemBuilder().withFilters(new HashMap<>(filters));

        // Each case adds the value under its own key and uses it as title, e.g. listType "city"
        // with "Berlin" adds CITIES ["Berlin"].
        switch (listType) {
            case "city":
                builder.withCities(data);
                return builder.withTitle(data).build();
            case "postCode":
                builder.withPostCodes(data);
                return builder.withTitle(data).build();
            case "region":
                builder.withRegionIds(data);
                return builder.withTitle(data).build();
            case "zipArea":
                builder.withZipAreas(data);
                return builder.withTitle(data).build();
            case "country":
                builder.withCountries(data);
                return builder.withTitle(data).build();
            default:
                return null;
        }
    }

    @Override
    public void loadItemsAsync(final ListAdapter2.DataCallback<String> callback, @Nullable String query) {

        // The query is lowercased and wrapped in wildcards, e.g. "Ber" becomes "*ber*". When the
        // check fails, likePattern stays null and no text condition is added.
        String likePattern = !Strings.isNullOrEmpty(query) ? "*" + query.toLowerCase() + "*" : null;

        // Built fresh from the activity's Realm on every call.
        RealmQuery<MatchEntity> realmQuery = getCurrentActivity().getRealm().where(MatchEntity.class);

        if (likePattern != null) {
            // listType serves as the Realm field name, so it must name a string field of
            // MatchEntity.
            realmQuery.like(listType, likePattern, Case.INSENSITIVE);
        }

        /**
         * add actually provided filters
         */
        if (!filters.isEmpty()) {
            // The grouped in conditions are joined with AND, so an entity has to match every
            // filter key.
            realmQuery.beginGroup();
            Set<FilterField> filterFields = filters.keySet();

            for (FilterField key : filterFields) {
                // Each key becomes a field path through ListUtils and matches any of its values.
                realmQuery.in(ListUtils.getItemFieldPath(key), filters.get(key));
            }
            realmQuery.endGroup();
        }

        // distinct on listType keeps one entity per value before the async result reaches
        // deliverResults through RealmUtils.observeList.
        RealmUtils.observeList(
                realmQuery.distinct(listType).findAllAsync(),
                list -> deliverResults(callback, list)
        );
    }

    @Override
    protected String getPageKey() {
        // Analytics route per listType; an unknown type yields null.
        switch (listType) {
            case "region":
                return AnalyticsTracker.PageRoute.REGION_LIST.toString();
            case "zipArea":
                return AnalyticsTracker.PageRoute.ZIP_AREA_LIST.toString();
            case "city":
                return AnalyticsTracker.PageRoute.CITY_LIST.toString();
            case "postCode":
                return AnalyticsTracker.PageRoute.PLZ_LIST.toString();
            case "country":
                return AnalyticsTracker.PageRoute.COUNTRY_LIST.toString();
            default:
                return null;
        }
    }

    @Override
    public void close() {
    }

    @Override
    public int getLayoutResource(Class<? extends String> data) {
        return LayoutIds.string_list_item;
    }

    @Override
    public void bindItem(View itemView, String element) {
        ((TextView) itemView.findViewById(ViewIds.text)).setText(element);
    }

    @Override
    public BannerPlace getSplashscreenKey() {
        if (splashscreenSponsorKey == null) {
            // Built once and cached in the inherited field, e.g. categories a and b with listType
            // city give organization_category_a_category_b_city_list_SponsorSplashscreen.
            splashscreenSponsorKey = buildCacheKey() + "_SponsorSplashscreen";
        }
        return super.getSplashscreenKey();
    }

    @Override
    public BannerPlace getTabBarKey() {
        if (tabBarSponsorKey == null){
            tabBarSponsorKey = buildCacheKey() + "_SponsorTabBar";
        }
        return super.getTabBarKey();
    }

    @Override
    public BannerPlace getSandwichBannerKey() {
        if (sandwichSponsorKey == null) {
            sandwichSponsorKey = buildCacheKey() + "_SponsorSandwichBanner";
        }
        return super.getSandwichBannerKey();
    }

    private String buildCacheKey() {

        StringBuilder cacheKeyBuf = new StringBuilder("organization");

        if (filters.containsKey(FilterField.CATEGORY_IDS)) {
            String[] categories = filters.get(FilterField.CATEGORY_IDS);

            // A single category is replaced by its path looked up in Realm; several are appended
            // by id in stored order, which the category setters sort.
            if (categories.length == 1) {
                String path = RealmUtils.getCategoryPath(getCurrentActivity().getRealm(), categories[0], EntityType2.EXHIBITOR);

                cacheKeyBuf.append("_category_").append(path);
            } else {
                for (String category: categories) {
                    cacheKeyBuf.append("_category_").append(category);
                }
            }
        }
        cacheKeyBuf.append("_").append(listType).append("_list");

        return cacheKeyBuf.toString();
    }

    @Override
    public void updateCount(SectionCounter sectionCounter) {
        // Uses sortedNames from the last load, grouped by firstLetter.
        ListUtils.addDefaultSectionHeaders(sectionCounter, sortedNames, StringExhibitorList::firstLetter);
    }

    void setFilters(Map<FilterField, String[]> filters) {
        this.filters = filters;
    }

    void setListType(String listType) {
        this.listType = listType;
    }

    private void deliverResults(final ListAdapter2.DataCallback<String> callback, List<MatchEntity> list) throws Exception {
        // Kept so updateCount builds section headers from the same list the adapter shows.
        sortedNames = sortedLabels(list);
        callback.onItemsLoaded(sortedNames);
    }

    private List<String> sortedLabels(List<MatchEntity> list) {
        // Entities whose attributeProvider result is null are dropped; blockingGet returns at once
        // because the source is an in-memory list.
        List<String> labels = (List) Observable.fromIterable(list)
                .map(this::resolveItem)
                .filter(OptionalValue::isPresent)
                .map(OptionalValue::get)
                .toList()
                .blockingGet();

        Collator collator = Collator.getInstance(Locale.getDefault());
        // PRIMARY strength ignores case and accents when ordering, so "ä" sorts with "a".
        collator.setStrength(Collator.PRIMARY);
        Collections.sort(labels, collator);

        return labels;
    }

    private OptionalValue resolveItem(MatchEntity input) throws Exception {
        // A null attribute becomes an empty value that the stream filter then drops.
        return OptionalValue.ofNullable(attributeProvider.apply(input));
    }


    /**
     * The section key is the first character, upper-cased. An empty value gives an empty key.
     */
    private static String firstLetter(String source) throws Exception {
        String text = Strings.nullToEmpty(source);
        return text.isEmpty() ? "" : String.valueOf(text.charAt(0)).toUpperCase();
    }

    void setAttributeProvider(Function<MatchEntity, String> attributeProvider) {
        this.attributeProvider = attributeProvider;
    }

    @Override
    public void init() {
    }

}
