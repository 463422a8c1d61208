/*
 * Shared handling for list cells showing CustomEntity items. A click opens the target the entity
 * links to. The favorite action stamps the entity's stored session and schedules a favorite sync.
 * Sessions are read through a short-lived CustomEntityManager closed by try-with-resources, while
 * pages, exhibitors and settings are reached through AppGlobals.getDatabase().
 */
package de.elmenex.messeapp.core.list.cellmanager;

import android.view.View;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController.ItemCallback;

import app.customentity2.CustomEntity;
import app.customentity2.CustomEntityManager;
import app.model2.Exhibitor;
import app.pages.PageItem;
import app.storage.PersistedSession;

import app.text.StringUtils;

import io.realm.Realm;

import events.FavoriteChangedEvent;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

import entity.EntityProperty;

import favorites.FavoriteChange;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseCellManager implements CellManager<CustomEntity> {

    /**
     * No selection by default: always an empty, unmodifiable set.
     */
    public Set<Integer> getSelectedIds() {
        return Collections.emptySet();
    }

    /**
     * Scans the answers in order and returns the value of the first property with this key, or
     * null when none matches.
     */
    public String findValueByKey(CustomEntity entity, String key) {
        for (EntityProperty p : entity.getAnswers()) {
            if (p.getKey().equals(key)) {
                return p.getValue();
            }
        }
        return null;
    }

    public void onItemClick(@NonNull View contextView, @NonNull CustomEntity entity) {
        // Entities without a data source key or without options do nothing on click.
        if (StringUtils.isEmpty(entity.getDataSourceKey()) || StringUtils.isEmpty(entity.getOptions())) {
            return;
        }
        // Only the first option is used as the target: a page name, an exhibitor realmId, or a
        // value for the link handler.
        String value = entity.getFirstOption();
        switch (entity.getDataSource()) {
            case PAGE_LINK: {
                PageItem item = AppGlobals.getDatabase().getPageManager().findActionByName(value);
                if (item != null) {
                    item.putExtraParams(entity.parseOptionsMap());
                    item.displayPageDefault();
                }
                break;
            }
            case STAND_LINK: {
                // The exhibitor is looked up in the current activity's Realm; when none matches,
                // nothing opens.
                Exhibitor exhibitor = AppGlobals.getDatabase().getActivityTracker().getActivity()
                        .getRealm().where(Exhibitor.class).equalTo("realmId", value).findFirst();
                // With Solrarix disabled the organization detail page opens; otherwise the
                // Solrarix page for the exhibitor's hall opens with its stand marked.
                if (exhibitor != null) {
                    (AppGlobals.getDatabase().getSettings().isSolrarixDisabled() ?
                            AppGlobals.getDatabase().getPageManager().getOrganizationDetailPageItemBuilder().withOrganizationId(exhibitor.getRealmId()).build() :
                            AppGlobals.getDatabase().getPageManager().getSolrarixPageItemBuilder().hallId(exhibitor.getHall().getRealmId()).standToMark(exhibitor.getRealmId()).build())
                            .displayPageDefault();
                }
                break;
            }
            default:
                // Every other data source goes to the link handler with a null first argument.
                AppGlobals.getDatabase().getLinkHandler().handleLink(null, entity.getDataSource(), value);
        }
    }

    public int configureOptions(@NonNull CellOptions options, @NonNull CustomEntity item) {
        // The option goes in at position 0 only when favorites are enabled; the favorite action id
        // is returned either way.
        if (!AppGlobals.getDatabase().getSettings().isFavoritesDisabled()) {
            try (CustomEntityManager entityManager = CustomEntityManager.builder().build()) {
                PersistedSession entity = entityManager.getEntityFor(item);
                int favIcon = entity.isFavorite() ? ResourceIdsMain.iconFavoriteRemove : ResourceIdsMain.iconFavoriteAdd;
                options.add(0, entity.isFavorite() ? StringIds.favoriteRemove : StringIds.favoriteAdd, favIcon);
            }
        }
        return ViewIds.actionFavorite;
    }

    public void onItemAction(int position, @NonNull CustomEntity item, @NonNull ItemCallback callback) {
        try (CustomEntityManager entityManager = CustomEntityManager.builder().build()) {
            // Runs inside a Realm transaction so the favorite change is written as one commit; the
            // sync is scheduled and the callback completed only after it returns.
            entityManager.getCache().executeTransaction(realm -> setFavoriteStamp(entityManager, item, realm));
        }

        AppGlobals.getDatabase().getFavoriteSync().scheduleSyncNow();
        callback.onComplete();
    }

    private static void setFavoriteStamp(CustomEntityManager entityManager, CustomEntity item, Realm realm) {
        PersistedSession entity = entityManager.getEntityFor(item);
        // Stamps the current time in epoch milliseconds together with the entity's existing
        // favorite flag before posting FavoriteChangedEvent.
        FavoriteChange change = new FavoriteChange(new Date().getTime(), entity.isFavorite());
        entity.setFavoriteChange(change);
        EventBus.getDefault().post(new FavoriteChangedEvent());
    }
}
