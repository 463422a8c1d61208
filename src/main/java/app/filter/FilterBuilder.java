/*
 * Chained setters collect hall, stand, where-am-I and topic-day values, and build() copies them
 * onto the SolrarixPage that the superclass obtains from the injected provider. Values never set
 * stay null and are passed on as null. Dagger creates the builder through its package-private
 * constructor, and FilterBuilderFactory calls the same constructor.
 */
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
    private String hallName;
    private String markedStandName;
    private String categoryIds;
    private String whereAmIStandId;
    private String topicDayId;
    //</editor-fold>

    //<editor-fold desc="build">
    @Override
    @NotNull
    public SolrarixPage build() {
        // super.build() obtains the page first and the filter values are copied onto it
        // afterwards, so a setter called after build() does not change a page already built.
        SolrarixPage solrarixPage = super.build();
        solrarixPage.setHallName(hallName);
        solrarixPage.setMarkedStandName(markedStandName);
        solrarixPage.setCategoryIds(categoryIds);
        solrarixPage.setWhereAmIStandId(whereAmIStandId);
        solrarixPage.setSelectedTopicDayId(topicDayId);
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
    public FilterBuilder hallId(String hallName) {
        this.hallName = hallName;
        return this;
    }

    public FilterBuilder whereAmIStandId(String whereAmIStandId) {
        this.whereAmIStandId = whereAmIStandId;
        return this;
    }

    public FilterBuilder standToMark(String markedStandName) {
        this.markedStandName = markedStandName;
        return this;
    }

    public FilterBuilder topicDayId(String topicDayId) {
        this.topicDayId = topicDayId;
        return this;
    }
    //</editor-fold>
}
