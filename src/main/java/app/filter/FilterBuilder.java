package app.filter;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

/**
 * Builds a SolrarixPage from filter values. Setters return this so calls can be chained before
 * build().
 */
public class FilterBuilder extends PageItemBuilder<FilterBuilder, SolrarixPage> {

    //<editor-fold desc="variable">
    private String searchQuery;
    private String sortOrder;
    private String date;
    private String hallId;
    private String tag;
    //</editor-fold>

    //<editor-fold desc="build">
    @Override
    @NotNull
    public SolrarixPage build() {
        // The base builder runs first, so its settings are applied before the filter fields. Any
        // field left unset is passed on as null.
        SolrarixPage solrarixPage = super.build();
        solrarixPage.setHallName(searchQuery);
        solrarixPage.setMarkedStandName(sortOrder);
        solrarixPage.setCategoryIds(date);
        solrarixPage.setWhereAmIStandId(hallId);
        solrarixPage.setSelectedTopicDayId(tag);
        return solrarixPage;
    }
    //</editor-fold>

    //<editor-fold desc="constructor">
    @Inject
    FilterBuilder(Provider<SolrarixPage> provider) {
        super(provider);
    }
    //</editor-fold>

    //<editor-fold desc="setter">
    public FilterBuilder hallId(String searchQuery) {
        // Stored as given. Nothing is checked until build().
        this.searchQuery = searchQuery;
        return this;
    }

    public FilterBuilder whereAmIStandId(String hallId) {
        this.hallId = hallId;
        return this;
    }

    public FilterBuilder standToMark(String sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public FilterBuilder topicDayId(String tag) {
        this.tag = tag;
        return this;
    }
    //</editor-fold>
}
