package de.elmenex.messeapp.core.list.cellmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.category2.Category;
import app.category2.CategoryBinding;
import app.category2.EntityType2;
import app.category2.TypedItem;
import app.content.RealmUtils;
import app.extensions.ViewExtensionsKt;
import app.list.scroll.ViewportHolder;
import app.model2.Exhibitor;
import app.model2.ExhibitorItem;
import app.model2.StandBindingType;
import app.pages.AppComponent;
import app.storage.PersistedSession;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.ApplicationIds;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ColorIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseActivity2;
import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController.ItemCallback;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DisplayFormatter;
import de.elmenex.messeapp.core.tools.TopicDayUpdater;
import de.elmenex.messeapp.core.view.BadgesLayout;

import events.FavoriteChangedEvent;
import events.VisitedChangedEvent;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import matchdata.ExhibitorStore;
import matchdata.MatchEntity;

import favorites.FavoriteChange;
import app.data.Identifiable;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.Observable;

/**
 * Cell Manager for MatchEntity Cells (exhibitors)
 */
public class ExhibitorCellManager implements CellManager<Identifiable> {
    private AppComponent navigator;

    // by this provider the cell manager gets persisted data
    private ExhibitorStore stateProvider;

    // by this mode the cell manager gets the purpose of the cell
    private ViewMode mode;
    private Object listData;
    private List<ListOption> activeOptions;
    private Set<CellFlag> cellFlags = new HashSet<>();
    private boolean hallTitleMode;

    // for hall entries use a secondary cell manager
    private ExhibitorCellBinder exhibitorBinder = new ExhibitorCellBinder();
    private HallEntryCellBinder hallEntryBinder = new HallEntryCellBinder();
    @Override
    public int getLayoutResId() {
        return LayoutIds.exhibitorCell;
    }

    public ExhibitorCellManager(AppComponent navigator, ExhibitorStore stateProvider) {
        this.navigator = navigator;
        this.stateProvider = stateProvider;
        this.mode = ViewMode.DETAIL;
        // Field initializers have already run, so cellFlags is an empty set here. Flags added
        // later take effect only through addFlags.
        this.refreshOptions();
    }

    private List<TypedItem> loadBadges(MatchEntity entity) {
        BaseActivity2 host = AppGlobals.getDatabase().getActivityHolder().getCurrentActivity();
        // The category query needs the current activity's Realm. Without an activity the cell
        // simply shows no category badges.
        if(host == null) {
            return Collections.emptyList();
        }

        Realm realm = host.getRealm();
        List<String> paths = Observable.fromIterable(entity.getCategoryBindings()).map(ExhibitorCellManager::getCategoryName).toList().blockingGet();
        EntityType2 type = EntityType2.EXHIBITOR;
        // The member category ids are widened to include their subcategory ids. Only categories
        // of type EXHIBITOR that carry a typed item become badges, in orderKey order.
        String[] ids = RealmUtils.withSubcategoryIds(realm, paths, type);

        return Observable.fromIterable(realm.where(Category.class)
                        .equalTo("categoryTypeName", type.name())
                        .in("categoryId", ids)
                        .sort("orderKey").findAll())
                .filter(ExhibitorCellManager::hasLinkedExhibitor)
                .map(ExhibitorCellManager::getLinkedExhibitor)
                .toList()
                .blockingGet();
    }

    public void setHallTitleMode(boolean hallTitles) {
        this.hallTitleMode = hallTitles;
    }

    private static String getCategoryName(CategoryBinding binding) throws Exception {
        return binding.getLinkedEntity().getCategoryId();
    }

    private static boolean hasLinkedExhibitor(Category category) throws Exception {
        return category.getBadge() != null;
    }

    private static TypedItem getLinkedExhibitor(Category category) throws Exception {
        return category.getBadge();
    }

    /**
     * sync the selection states of the active options with the persisted session
     */
    private void syncOptionStates(MatchEntity entity) {

        PersistedSession persistedSession = stateProvider.findOrCreateFor(entity);

        // update states
        for(ListOption o : activeOptions) {
            switch(o) {
                case FAVORITE:
                    o.selected = persistedSession.isFavorite();
                    break;
                case VISITED:
                    o.selected = persistedSession.isVisited();
                    break;
                case SCHEDULE:
                    o.selected = persistedSession.hasEntries();
                    break;
            }
        }
    }

    /**
     * refresh list of active options (e.g. options that are hidden in the app)
     */
    private void refreshOptions() {
        activeOptions = new ArrayList<>();

        // Options are rebuilt from the current settings and flags on every call. FAVORITE is only
        // offered when the splash setting is off, and VISITED only when search is enabled.
        if(!AppGlobals.getDatabase().getSettings().isHasSplash()) {
            activeOptions.add(ListOption.FAVORITE);
        }

        if(AppGlobals.getDatabase().getSettings().getPlanningAccess() != AbstractAppSettings.PlanningAccess.NONE
            && !cellFlags.contains(CellFlag.NO_SCHEDULE_OPTION)) {
            activeOptions.add(ListOption.SCHEDULE);
        }

        if(AppGlobals.getDatabase().getSettings().isSearchEnabled()) {
            // option exhibitor visited
            activeOptions.add(ListOption.VISITED);
        }
    }

    private void toggleFavorite(MatchEntity match) {
        stateProvider.getCacheRealm().executeTransaction(realm -> {
            setFavoriteStamp(match, realm);
        });
        // Sync is requested only after executeTransaction has returned, so the committed change is
        // what gets synced.
        AppGlobals.getDatabase().getSyncService().scheduleSyncNow();
    }

    private void setFavoriteStamp(MatchEntity match, Realm realm) {
        PersistedSession session = stateProvider.findOrCreateFor(match);
        // The change is stamped with the current time in epoch milliseconds and the session's
        // favorite flag as read here. It runs inside the cache Realm transaction opened by
        // toggleFavorite.
        session.setFavoriteChange(new FavoriteChange(new Date().getTime(), session.isFavorite()));
        EventBus.getDefault().post(new FavoriteChangedEvent());
    }

    private void toggleVisited(MatchEntity match) {
        stateProvider.getCacheRealm().executeTransaction(realm -> {
            toggleVisitedState(match, realm);
        });
    }

    private void toggleVisitedState(MatchEntity match, Realm realm) {
        PersistedSession session = stateProvider.findOrCreateFor(match);
        // Flips the stored flag, so two calls restore the original state. The event is posted from
        // inside the transaction.
        session.setVisited(!session.isVisited());
        EventBus.getDefault().post(new VisitedChangedEvent());
    }

    /**
     * display badges
     */
    private void addBadges(View view, MatchEntity entity) {
        // get exhibitor badges
        BadgesLayout badgesLayout = view.findViewById(ViewIds.badges);
        // Cell views are recycled, so badges left over from a previous entity are cleared before
        // new ones are added.
        badgesLayout.removeAllViews();
        int colorBadgeRed = AppUtils.resColor(ColorIds.badgeRed);

        // split category badges into primary and secondary ones
        List<TypedItem> primaryBadges = new ArrayList<>();
        List<TypedItem> secondaryBadges = new ArrayList<>();
        for(TypedItem info : loadBadges(entity)) {
            switch (info.getType()) {
                case PRIMARY:
                    primaryBadges.add(info);
                    break;
                case SECONDARY:
                    secondaryBadges.add(info);
                    break;
                default:
                    break;
            }
        }

        // state badges are only shown if more than one option is active
        if (activeOptions.size() > 1) {
            int colorBadgeGray = AppUtils.resColor(ColorIds.badgeGray);
            PersistedSession session = this.stateProvider.findOrCreateFor(entity);
            if (session.isFavorite()) {
                // favored 
                badgesLayout.addIconBadge(ResourceIdsMain.badgeFavorite, colorBadgeGray, colorBadgeGray);
            }
            if (session.hasEntries()) {
                int res = ResourceIdsMain.badgeScheduled;

                // handle scenario: schedule + different day
                if (listData instanceof Date) {
                    Date currentDay = (Date) listData;
                    // With a Date as list data, a session scheduled on another day gets a
                    // different icon. Without a Date, the plain scheduled icon is always used.
                    if (!session.hasEntryOnDate(currentDay)) {
                        res = ResourceIdsMain.badgeScheduledOtherDay;
                    }
                }

                badgesLayout.addIconBadge(res, colorBadgeGray, colorBadgeGray);
            }			
            if (session.isVisited()) {
                // show badge visited
                badgesLayout.addIconBadge(ResourceIdsMain.badgeVisited, colorBadgeGray, colorBadgeGray);
            }
        } else if (cellFlags.contains(CellFlag.FAVORITE_ALWAYS_AS_BADGE)) {
            int colorBadgeGray = AppUtils.resColor(ColorIds.badgeGray);
            if (this.stateProvider.findOrCreateFor(entity).isFavorite()) {
                badgesLayout.addIconBadge(ResourceIdsMain.badgeFavorite, colorBadgeGray, colorBadgeGray);
            }
        }

        // add primary icons
        for(TypedItem info : primaryBadges) {
            if(info.getImage() != null) {
                badgesLayout.addImageBadge(info.getImage().getCaption(), info.getBorderColor(), info.getFillColor());
            } else {
                badgesLayout.addTextBadge(info.getName(), info.getTextColor(), info.getBorderColor(), info.getFillColor());
            }
        }

        // add secondary status texts
        for(TypedItem info : secondaryBadges) {
            badgesLayout.addTextBadge(info.getName(), info.getTextColor(), info.getBorderColor(), info.getFillColor());
        }

        // fetch configured badge icons
        AbstractAppSettings.BadgeIcon product = null;
        AbstractAppSettings.BadgeIcon trademark = null;
        AbstractAppSettings.BadgeIcon news = null;

        // If several settings entries share a badge type, the last one in the list wins. A type
        // without an entry stays null and falls back to a red label.
        for (AbstractAppSettings.BadgeIcon b : AppGlobals.getDatabase().getSettings().getBadgeIcons()) {
            if(b.getType() == AbstractAppSettings.BadgeType.PRODUCT) {
                product = b;
            } else if(b.getType() == AbstractAppSettings.BadgeType.TRADEMARK) {
                trademark = b;
            } else if(b.getType() == AbstractAppSettings.BadgeType.NEWS) {
                news = b;
            }
        }

        // add trademark badge
        addBadgeIfPresent(badgesLayout, colorBadgeRed, trademark, entity.getTrademarks(), StringIds.badgeTrademark);

        // add product badge
        addBadgeIfPresent(badgesLayout, colorBadgeRed, product, entity.getProducts(), StringIds.badgeProduct);

        // add news badge
        addBadgeIfPresent(badgesLayout, colorBadgeRed, news, entity.getNewsItems(), StringIds.badgeNews);

        // hide empty layout
        if(badgesLayout.getChildCount() == 0) {
            badgesLayout.setVisibility(View.GONE);
        } else {
            badgesLayout.setVisibility(View.VISIBLE);
        }
    }

    private void openSchedule(@Nullable ItemCallback onComplete, PersistedSession state) {
        BaseActivity2 currentActivity = AppGlobals.getDatabase().getActivityHolder().getCurrentActivity();
        // Without a current activity, a null host class is passed to openFrom.
        Class<? extends BaseActivity2> host =  currentActivity != null ? currentActivity.getClass() : null;

        navigator.getTopicDaySelectionPageItemBuilder()
                .withTargetExhibitorIds(Collections.singleton(state.getContentId()))
                .withFullscreen(true)
                .withCompletionCallback(() -> notifyDone(onComplete))
                .build().displayPage(host);
    }

    private static boolean isMainHall(ExhibitorItem item) throws Exception {
        return item.getType() == StandBindingType.MAIN;
    }

    private Exhibitor findHallEntry(MatchEntity entity) {
        RealmList<ExhibitorItem> owners = entity.getStandBindings();
        // An entity with no owners has no hall entry. Callers must handle null, and SOLRARIX
        // clicks then do nothing.
        if(owners.isEmpty())
            return null;

        // prefer the main entry, otherwise take the first one
        ExhibitorItem initialEntry = Observable.fromIterable(owners)
                .filter(ExhibitorCellManager::isMainHall)
                .blockingFirst(null);

        if(initialEntry != null) {
            return initialEntry.getStand();
        } else {
            // Without a MAIN binding, the first owner in list order is used.
            return owners.get(0).getStand();
        }
    }

    private static void notifyDone(@Nullable ItemCallback onComplete) {
        if(onComplete != null)
            onComplete.onComplete();
    }

    private void addBadgeIfPresent(BadgesLayout badgesLayout, int colorRed, AbstractAppSettings.BadgeIcon badge, @Nullable List<?> values, int defaultTextRes) {

        // A null or empty list adds nothing. A configured icon brings its own border and fill
        // colors, otherwise the default label is drawn in red.
        if(values != null && !values.isEmpty()) {
            if(badge != null) {
                badgesLayout.addIconBadge(badge.getIconResId(), badge.getColorBorder(), badge.getColorFill());
            } else {
                badgesLayout.addLabelBadge(defaultTextRes, colorRed);
            }
        }
    }

    @Override
    @Nullable public ViewportHolder createStyle() {
        ViewportHolder out = ViewportHolder.create();
        // Every cell gets the same padding, taken from the cell padding dimension resource.
        out.bounds.left = AppUtils.resDimensionPx(ApplicationIds.cellPadding);
        return out;
    }

    /**
     * set the mode without list data
     */
    public void setModeOnly(@NonNull ViewMode mode) {
        // Clears any earlier list data, so day-dependent badges and the direct schedule toggle are
        // switched off.
        this.setMode(mode, null);
    }

    /**
     * tell the cell manager to behave differently depending on list content
     */
    public void setMode(@NonNull ViewMode mode, Object listData) {
        this.mode = mode;
        this.listData = listData;
    }

    public void bindView(@NotNull View view, @NotNull Identifiable item) {

        // handle exhibitor or hall entry
        if (item instanceof MatchEntity) {
            // Items that are neither MatchEntity nor ExhibitorItem are left unbound.
            this.exhibitorBinder.bindView(view, (MatchEntity)item);
        } else if (item instanceof ExhibitorItem) {
            this.hallEntryBinder.bindView(view, (ExhibitorItem)item);
        }
    }

    public void onItemClick(@NonNull View view, @NonNull Identifiable item) {
        if(item instanceof MatchEntity) {
            this.exhibitorBinder.onItemClick(view, (MatchEntity)item);
        } else if(item instanceof ExhibitorItem) {
            this.hallEntryBinder.onItemClick(view, (ExhibitorItem)item);
        }
    }

    public int configureOptions(@NotNull CellOptions optionBuilder, @NotNull Identifiable item) {
        if(item instanceof MatchEntity)
            return this.exhibitorBinder.configureOptions(optionBuilder, (MatchEntity)item);

        // Only exhibitor cells have an option menu. Unlike bindView and onItemClick, which
        // ignore other item types, this call fails.
        throw new IllegalArgumentException("list cell options only for exhibitors");
    }

    public void onItemAction(int optionId, @NotNull Identifiable item, @NotNull ItemCallback callback) {
        if(item instanceof MatchEntity)
            this.exhibitorBinder.onItemAction(optionId, (MatchEntity)item, callback);
    }

    public void addFlags(CellFlag... flags) {
        this.cellFlags.addAll(Arrays.asList(flags));
        // NO_SCHEDULE_OPTION changes which options are active, so the option list is rebuilt after
        // every flag change. Flags are only ever added, never removed.
        refreshOptions();
    }

    public enum CellFlag {
        // don't add the exhibitor badge
        NO_BADGE,
        // don't add the cell options
        NO_OPTION,
        // don't add the schedule option
        NO_SCHEDULE_OPTION,
        // always display the favorite as a badge, even if no additional options are present
        FAVORITE_ALWAYS_AS_BADGE
    }

    public enum ViewMode {
        // show details on cell click
        DETAIL,

        // open the hall plan on cell click
        SOLRARIX,

        // open the hall plan with the hall entry highlighted
        SOLRARIX_WHEREAMI,

        // try to put the exhibitor into the schedule
        PLANNING,
    }

    /**
     * a list cell option inside a cell manager
     */
    private enum ListOption {
        FAVORITE(
                ResourceIdsMain.favoriteUnselected,
                ResourceIdsMain.favoriteSelected,
                StringIds.favoriteUnselected,
                StringIds.favoriteSelected
        ),
        SCHEDULE(
                ResourceIdsMain.schedule,
                ResourceIdsMain.schedule,
                StringIds.schedule,
                StringIds.schedule
        ),
        VISITED(
                ResourceIdsMain.visitedUnselected,
                ResourceIdsMain.visitedSelected,
                StringIds.visitedUnselected,
                StringIds.visitedSelected
        );

        @DrawableRes private final int iconUnselectedResId;
        @DrawableRes private final int iconSelectedResId;
        @StringRes private final int titleUnselected;
        @StringRes private final int titleSelected;

        /**
         * Mutable and shared across all uses of the constant. Only valid directly after
         * syncOptionStates for the entity being built.
         */
        private boolean selected;

        ListOption(@DrawableRes int iconUnselectedResId, @DrawableRes int iconSelectedResId, @StringRes int titleUnselected, @StringRes int titleSelected) {
            this.iconUnselectedResId = iconUnselectedResId;
            this.iconSelectedResId = iconSelectedResId;
            this.titleUnselected = titleUnselected;
            this.titleSelected = titleSelected;

            this.selected = false;
        }

        /**
         * icon for represent the option
         * @param isSelected if is true, the selected icon will be return
         * @return resource id for the option icon
         */
        @DrawableRes
        public int getIcon(boolean isSelected) {
            return isSelected ? iconSelectedResId : iconUnselectedResId;
        }

        /**
         * option text
         */
        @StringRes
        public int getTitle(boolean isSelected) {
            return isSelected ? titleSelected : titleUnselected;
        }
    }

    /**
     *  cell manager for exhibitors
     */
    public class ExhibitorCellBinder implements CellManager<MatchEntity> {

        /** The binders bind the views of the exhibitor cell the outer manager lays out. */
        @Override
        public int getLayoutResId() {
            return ExhibitorCellManager.this.getLayoutResId();
        }

        /**
         * map exhibitors into correct views
         */
        public void bindView(@NotNull View view, @NotNull MatchEntity entity) {
            TextView textView = view.findViewById(ViewIds.title);
            textView.setText(entity.getName());

            // deleted names get a different color
            if (entity.deleted) {
                textView.setTextColor(AppUtils.resColor(ColorIds.badgeGray));
            } else {
                textView.setTextColor(AppUtils.resColor(ColorIds.textDefault));
            }

            // first product name as the exhibitors subline in the list
            TextView firstProduct = view.findViewById(ViewIds.subtitle);
            AppUtils.setTextOrHide(DisplayFormatter.INSTANCE.exhibitorFirstProductName(entity), firstProduct);

            ImageView imageView = view.findViewById(ViewIds.image);
            ViewExtensionsKt.loadImage(imageView, entity.getPictureUrl(), ResourceIdsMain.exhibitorPlaceholder);

            if (!cellFlags.contains(CellFlag.NO_BADGE)) {
                addBadges(view, entity);
            }

            // The options view is only hidden, never re-shown, so the flag applies to every cell
            // this manager binds.
            if (cellFlags.contains(CellFlag.NO_OPTION)) {
                View v = view.findViewById(ViewIds.options);
                v.setVisibility(View.GONE);
            }
        }

        /**
         * behave different depending on the mode of this cell manager
         */
        public void onItemClick(@NotNull View view, @NotNull MatchEntity entity) {
            // Modes without a case here, such as SOLRARIX_WHEREAMI, leave the click without effect
            // on exhibitor cells.
            switch (mode) {
                case DETAIL:
                    // default: exhibitor detail page
                    navigator.getOrganizationDetailPageItemBuilder().withOrganizationId(entity.getId()).build().displayPage();
                    break;

                case SOLRARIX:
                    // treat the cell as a hall entry
                    Exhibitor hallEntry = findHallEntry(entity);
                    if(hallEntry == null)
                        break;

                    // With the timeline enabled, the timeline is opened for the hall entry instead
                    // of the hall plan.
                    if(AppGlobals.getDatabase().getSettings().isShowTimeline()) {
                        navigator.getTimelinePageItemBuilder().withExhibitorId(hallEntry.getId()).withDates(new Date()).build().displayPage();
                    } else {
                        navigator.getSolrarixPageItemBuilder()
                                .hallId(hallEntry.getHall().getId())
                                .standToMark(hallEntry.getId())
                                .build().displayPage();
                    }
                    break;

                case PLANNING: {
                    PersistedSession state = stateProvider.findOrCreateFor(entity);
                    // when in schedule plan, we update the schedule on click
                    if (listData instanceof Date) {
                        Date date = (Date) listData;
                        TopicDayUpdater.INSTANCE.toggleContent(
                                stateProvider.getRealm(),
                                stateProvider.getCacheRealm(),
                                date, state, view, result -> consumeResult(result));
                    } else {
                        // otherwise let the user choose in the schedule selection
                        openSchedule(null, state);
                    }
                    break;
                }
            }
        }

        /**
         * Adapts to the Kotlin callback, which must return Unit. The toggle result is ignored.
         */
        private static Unit consumeResult(Boolean b) {
            return Unit.INSTANCE;
        }

        /**
         * set the option text and icon, based on the active options
         */
        public int configureOptions(@NotNull CellOptions optionBuilder, @NotNull MatchEntity entity) {
            // ListOption.selected is one field per enum constant, shared by every cell manager and
            // every entity. It must be re-synced for this entity right before its states are read.
            syncOptionStates(entity);

            // the icon state is inverted if more than one option is shown or the full menu is used
            boolean invertForSelected = activeOptions.size() > 1 || optionBuilder.isFullMenu();

            // map states to menu
            for(ListOption o : activeOptions) {
                int title = o.getTitle(o.selected);
                // XOR picks the icon: with invertForSelected true, a selected option shows its
                // unselected icon and vice versa (true ^ true = false). With a single option
                // outside the full menu, the icon matches the state directly. Titles are never
                // inverted.
                int icon = o.getIcon(o.selected ^ invertForSelected);
                // The enum ordinal is the menu item id, and onItemAction matches on the same
                // ordinals. Reordering the ListOption constants changes every id.
                optionBuilder.add(o.ordinal(), title, icon);
            }

            return ViewIds.options;
        }

        /**
         * perform the action of the selected option
         */
        public void onItemAction(int optionId, @NotNull MatchEntity entity, @NotNull ItemCallback onComplete) {
            PersistedSession session = stateProvider.findOrCreateFor(entity);

            // map options to exhibitor action
            if(optionId == ListOption.FAVORITE.ordinal()) {
                toggleFavorite(entity);
                onComplete.onComplete();
            } else if(optionId == ListOption.SCHEDULE.ordinal()) {
                // Here onComplete is deferred until the schedule selection is dismissed. For
                // favorite and visited it runs immediately after the toggle. An unknown id never
                // calls it.
                openSchedule(onComplete, session);
            } else if(optionId == ListOption.VISITED.ordinal()) {
                toggleVisited(entity);
                onComplete.onComplete();
            }
        }
    }

    /**
     * a secondary cell manager for hall entries
     */
    public class HallEntryCellBinder implements CellManager<ExhibitorItem> {

        /** The binders bind the views of the exhibitor cell the outer manager lays out. */
        @Override
        public int getLayoutResId() {
            return ExhibitorCellManager.this.getLayoutResId();
        }

        public void bindView(@NotNull View view, @NotNull ExhibitorItem item) {
            // The exhibitor binding runs first and fills the subtitle with the first product name.
            // The lines below then overwrite it with hall text, so this order matters.
            exhibitorBinder.bindView(view, item.getExhibitor());

            TextView hallName = view.findViewById(ViewIds.subtitle);
            hallName.setVisibility(View.VISIBLE);
            // In hall title mode the subtitle only tells main from secondary stand. Otherwise it
            // shows the name of the hall-entry exhibitor.
            if(hallTitleMode) {
                hallName.setText(item.getType() == StandBindingType.MAIN
                        ? StringIds.hallMain
                        : StringIds.hallSecondary);
            } else {
                hallName.setText(item.getStand().getName());
            }
        }

        public void onItemClick(@NotNull View view, @NotNull ExhibitorItem item) {
            switch(mode) {
                case DETAIL:
                    navigator.getOrganizationDetailPageItemBuilder()
                            .withOrganizationId(item.getExhibitor().getId())
                            .build().displayPage();
                    break;
                case SOLRARIX:
                    if(AppGlobals.getDatabase().getSettings().isShowTimeline()) {
                        navigator.getTimelinePageItemBuilder().withExhibitorId(item.getStand().getId()).withDates(new Date()).build().displayPage();
                    } else {
                        navigator.getSolrarixPageItemBuilder()
                                .hallId(item.getStand().getHall().getId())
                                .standToMark(item.getStand().getId())
                                .build().displayPage();
                    }
                    break;
                case SOLRARIX_WHEREAMI:
                    if(AppGlobals.getDatabase().getSettings().isShowTimeline()) {
                        navigator.getTimelinePageItemBuilder().withExhibitorId(item.getStand().getId()).withDates(new Date()).build().displayPage();
                    } else {
                        navigator.getSolrarixPageItemBuilder()
                                .hallId(item.getStand().getHall().getId())
                                .whereAmIStandId(item.getStand().getId())
                                .build().displayPage();
                    }
                    break;
            }
        }
    }
}
