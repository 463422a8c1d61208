/*
 * Builds a StringExhibitorList: besides the inherited filters it needs a field name and a function
 * reading that field's value from a MatchEntity, and build rejects a missing one with
 * IllegalArgumentException before any fragment is created. The field name becomes the list type,
 * which the list uses both as its Realm field and as its mode for opening entries and analytics.
 */
package app.list.query;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Provider;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.reactivex.functions.Function;

import matchdata.MatchEntity;

public class StringListBuilder extends FilteredListBuilder<StringListBuilder, StringExhibitorList> {

    private Function<MatchEntity, String> attributeProvider;
    private String attributeField;

    @Inject
    StringListBuilder(Provider<StringExhibitorList> provider) {
        super(provider);
    }

    @SuppressWarnings("unchecked")
    public StringListBuilder withAttributeField(String field) {
        attributeField = field;
        return this;
    }

    @SuppressWarnings("unchecked")
    public StringListBuilder withAttributeProvider(Function<MatchEntity, String> provider) {
        attributeProvider = provider;
        return this;
    }

    @NonNull
    @Override
    public StringExhibitorList build() {

        if (attributeField == null || attributeProvider == null) {
            throw new IllegalArgumentException("attributeField and stringAttributeProvider must be set");
        }

        // The setters run after the parent build, so the fragment has its type, provider and
        // filters before it is returned.
        StringExhibitorList build = super.build();
        build.setListType(attributeField);
        build.setAttributeProvider(attributeProvider);
        build.setFilters(filters);

        return build;
    }

    @NonNull
    @Override
    protected String getDefaultTitle() {
        return AppUtils.resString2(StringIds.exhibitors_title);
    }

}
