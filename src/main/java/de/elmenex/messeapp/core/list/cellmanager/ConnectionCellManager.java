/*
 * Binds list cells for persons and their match connections. The matchmaking setting picks the
 * layout, gates the click and decides how much bindCell fills in: the name alone, or title,
 * subtitle, match indicator, avatar and badges. Favorites go through PersonRepository.
 * configureOptions reads the stored session, and onItemAction stamps a FavoriteChange in the
 * repository's source Realm, then schedules a favorite sync. The AppComponent builds the person
 * detail page opened on click.
 */
package de.elmenex.messeapp.core.list.cellmanager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ApplicationIds;
import de.elmenex.messeapp.core.ColorIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseActivity2;
import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController.ItemCallback;
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DisplayFormatter;
import de.elmenex.messeapp.core.tools.PersonListItem;
import de.elmenex.messeapp.core.view.BadgesLayout;
import de.elmenex.messeapp.core.view.IconView;

import app.category2.TypedItem;
import app.list.scroll.ViewportHolder;
import app.pages.AppComponent;
import app.persons.Person;
import app.persons.PersonRepository;
import app.persons.SeriesOfTopicsUser;
import app.storage.PersistedSession;

import app.text.StringUtils;

import io.realm.Realm;

import events.FavoriteChangedEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import favorites.FavoriteChange;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

public class ConnectionCellManager implements CellManager<PersonListItem> {
    private AppComponent navigationManager;
    /**
     * Supplies both the stored favorite session for a person and the Realm the favorite change is
     * written in.
     */
    private PersonRepository personRepository;

    public ConnectionCellManager(AppComponent navigationManager, PersonRepository personRepository) {
        this.navigationManager = navigationManager;
        this.personRepository = personRepository;
    }

    @Override
    public int getLayoutResId() {
        // This choice must match bindCell: with matchmaking off, only textTitleCompact is looked
        // up, so the compact layout needs that view.
        return AppGlobals.getDatabase().getSettings().isMatchmakingEnabled() ? LayoutIds.cellPersonExtended : LayoutIds.cellPerson;
    }

    @Nullable
    @Override
    public ViewportHolder createStyle() {
        // Only the top bound is set, to the cellSpacing dimension converted to pixels; the other
        // bounds are left as create returns them.
        ViewportHolder viewportHolder = ViewportHolder.create();
        viewportHolder.bounds.top = AppUtils.resDimensionPx(ApplicationIds.cellSpacing);
        return viewportHolder;
    }

    public void onItemClick(@NonNull View view, @NonNull PersonListItem item) {
        // Without matchmaking taps do nothing; with it, the whole list item is handed to the
        // detail page as the merged person.
        if (!AppGlobals.getDatabase().getSettings().isMatchmakingEnabled()) {
            return;
        }
        navigationManager.getPersonDetailPageItemBuilder().setMergedPerson(item).build()
                .displayPageDefault();
    }

    @Override
    public void bindView(@NonNull View view, @NonNull PersonListItem item) {
        bindCell(view, item);
    }

    /**
     * A favorite option is added only when favorites are enabled, a person is present and the item
     * is not already marked favorite. The label and icon follow the stored favorite flag. The
     * favorite action id is returned in every case.
     */
    public int configureOptions(@NonNull CellOptions options, @NonNull PersonListItem item) {
        Person person = item.getPerson();
        if (!AppGlobals.getDatabase().getSettings().isFavoritesDisabled() && person != null && !item.isFavorite()) {
            PersistedSession session = personRepository.getEntity(person);
            int favIcon = session.isFavorite() ? ResourceIdsMain.iconFavoriteRemove : ResourceIdsMain.iconFavoriteAdd;
            options.add(0, session.isFavorite() ? StringIds.favoriteRemove : StringIds.favoriteAdd, favIcon);
        }
        return ViewIds.actionFavorite;
    }

    public void onItemAction(int position, @NonNull PersonListItem item, @NonNull ItemCallback callback) {
        // With no person there is nothing to stamp, so it returns without scheduling a sync or
        // completing the callback.
        if (item.getPerson() == null)
            return;
        // The stamp is written in a transaction on the repository's source Realm; the sync and the
        // callback follow only once it returns.
        personRepository.getSourceRealm().executeTransaction((realm -> { setFavoriteStamp(item, realm); }));
        AppGlobals.getDatabase().getFavoriteSync().scheduleSyncNow();
        callback.onComplete();
    }

    private void bindCell(@NonNull View view, @NonNull PersonListItem item) {
        // The compact layout shows only the display name, so the rest of the binding is skipped.
        if (!AppGlobals.getDatabase().getSettings().isMatchmakingEnabled()) {
            ((TextView) view.findViewById(ViewIds.textTitleCompact)).setText(item.getDisplayName());
            return;
        }
        ((TextView) view.findViewById(ViewIds.textTitle)).setText(item.getDisplayName());
        // The subtitle holds the formatted person name and is hidden when that is empty; both
        // branches set visibility so the view matches the current item whatever an earlier bind
        // set.
        TextView personNameView = (TextView) view.findViewById(ViewIds.textSubtitle);
        String personName = DisplayFormatter.INSTANCE.personDisplayName(item);
        if (StringUtils.isEmpty(personName)) {
            personNameView.setVisibility(View.GONE);
        } else {
            personNameView.setText(personName);
            personNameView.setVisibility(View.VISIBLE);
        }
        SeriesOfTopicsUser matchProfile = item.getMatchProfile();
        // The match indicator shows only for a present match profile that is not hidden; a null
        // profile hides it.
        if (matchProfile != null && !matchProfile.isHidden()) {
            view.findViewById(ViewIds.matchIndicator).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(ViewIds.matchIndicator).setVisibility(View.GONE);
        }
        IconView iconView = (IconView) view.findViewById(ViewIds.iconView);
        // The icon view receives both the picture URL and the formatted initials.
        String initials = DisplayFormatter.INSTANCE.personInitials(item);
        iconView.setImage(item.getPictureUrl(), initials);
        bindBadges(view, item);
    }

    private void setFavoriteStamp(PersonListItem item, Realm realm) {
        PersistedSession entity = personRepository.getEntity(item.getPerson());
        // Stamps the current time in epoch milliseconds together with the entity's existing
        // favorite flag, then notifies listeners through FavoriteChangedEvent.
        FavoriteChange change = new FavoriteChange(new Date().getTime(), entity.isFavorite());
        entity.setFavoriteChange(change);
        EventBus.getDefault().post(new FavoriteChangedEvent());
    }

    private void bindBadges(@NonNull View view, PersonListItem item) {
        BadgesLayout badgesLayout = (BadgesLayout) view.findViewById(ViewIds.badgesLayout);
        // Cleared first so badges from an earlier bind of this view do not pile up.
        badgesLayout.removeAllViews();

        MatchConnectionStatus connectionStatus = item.getConnectionStatus();

        // One tint, read once, is used for both colours of every status badge.
        int grey = AppUtils.resColor(ColorIds.badgeTint);

        // Statuses not listed add no status badge; CONNECTED and HOLLYWOOD share the connected
        // badge.
        switch (connectionStatus) {
            case OPENREQUEST:
                badgesLayout.addIconBadge(ResourceIdsMain.badgeOpenRequest, grey, grey);
                break;
            case REQUESTED:
                badgesLayout.addIconBadge(ResourceIdsMain.badgeRequested, grey, grey);
                break;
            case IGNORED:
                badgesLayout.addIconBadge(ResourceIdsMain.badgeIgnored, grey, grey);
                break;
            case CONNECTED:
            case HOLLYWOOD:
                badgesLayout.addIconBadge(ResourceIdsMain.badgeConnected, grey, grey);
                break;
        }

        List<TypedItem> primaryCategories = new ArrayList<>();
        List<TypedItem> secondaryCategories = new ArrayList<>();
        BaseActivity2 activity = AppGlobals.getDatabase().getActivityTracker().getActivity();
        // Without a current activity or its Realm the method returns here, leaving only the status
        // badge and the layout's earlier visibility.
        if (activity == null) return;
        Realm realm = activity.getRealm();
        if (realm == null) return;

        // Categories are split by type and types other than PRIMARY and SECONDARY are dropped, so
        // all primaries come before any secondary: collected [S1, P1, S2] gives badges P1, S1, S2
        // after the status badge.
        List<TypedItem> collectedCategories = item.collectCategories(realm);
        for (TypedItem itemCategory : collectedCategories) {
            switch (itemCategory.getType()) {
                case PRIMARY:
                    primaryCategories.add(itemCategory);
                    break;
                case SECONDARY:
                    secondaryCategories.add(itemCategory);
                    break;
            }
        }

        // primary categories
        for (TypedItem tm : primaryCategories) {
            // A primary category with an image shows that image in place of its name and
            // text colour.
            if (tm.getImage() == null) {
                badgesLayout.addTextBadge(tm.getName(),
                        tm.getTextColor(),
                        tm.getBorderColor(),
                        tm.getFillColor());
            } else {
                badgesLayout.addImageBadge(tm.getImage().getCaption(),
                        tm.getBorderColor(),
                        tm.getFillColor());
            }
        }
        // secondary categories
        for (TypedItem tm : secondaryCategories) {
            // Secondary categories always get text badges, whether or not they carry an image.
            badgesLayout.addTextBadge(tm.getName(), tm.getTextColor(), tm.getBorderColor(), tm.getFillColor());
        }

        // The layout is hidden when no badge was added, for example a status outside the listed
        // cases and no categories.
        if (badgesLayout.getChildCount() == 0) {
            badgesLayout.setVisibility(View.GONE);
        } else {
            badgesLayout.setVisibility(View.VISIBLE);
        }
    }
}
