package app.halls;

import androidx.annotation.NonNull;

import app.list.BaseListBuilder;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.list.cellmanager.CellSpec;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds the list of halls. What a tapped hall opens is its cell kind: the hall plan (the default),
 * the stand registrations or the organizations in the hall.
 */
public class ExhibitionNavigator extends BaseListBuilder<ExhibitionNavigator, HallsListPage> {

    private CellSpec.CellKind cellKind = CellSpec.CellKind.SOLRARIX;
    private String[] hallIds;
    private String topicDayId;

    @Inject
    ExhibitionNavigator(Provider<HallsListPage> pageProvider) {
        super(pageProvider);
    }

    @NonNull
    @Override
    public HallsListPage build() {
        HallsListPage page = super.build();
        page.setCellKind(cellKind);
        page.setHallIds(hallIds);
        page.setTopicDayId(topicDayId);
        return page;
    }

    public ExhibitionNavigator cellKind(CellSpec.CellKind cellKind) {
        this.cellKind = cellKind;
        return this;
    }

    /**
     * Only these halls are listed; no ids list every hall.
     */
    public ExhibitionNavigator hallIds(String... hallIds) {
        this.hallIds = AppUtils.removeNullsArray(String.class, hallIds);
        return this;
    }

    /**
     * The day a hall plan opened from the list shows.
     */
    public ExhibitionNavigator topicDayId(String topicDayId) {
        this.topicDayId = topicDayId;
        return this;
    }

    @NonNull
    @Override
    protected String getDefaultTitle() {
        return AppUtils.resString2(StringIds.hallListTitle);
    }
}
