/*
 * Shows the links of a single entity as a header-less list. build() in ItemListAdapterBuilder sets
 * the entity id and list type, and init creates the cell manager that binds and lays out every
 * row. loadItemsAsync picks a store by list type and queries it by entity id. It closes the store
 * on both success and failure, keeps the resulting list, and passes it to the callback before
 * returning. updateCount later reports the size of that same list.
 */
package app.lists;

import android.view.View;

import androidx.annotation.Nullable;

import app.data.realm.Link;
import app.list.ListPageFragment;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.pages.AppComponent;
import app.realm.model.EventDateManager;
import app.realm.model.EventManager;
import app.search.BaseQuery;
import app.trademark.TrademarkManager;

import data.product.ProductRepository;


import io.realm.RealmObject;

import javax.inject.Inject;

import java.util.Collections;
import java.util.List;

import matchdata.ExhibitorStore;

import news.NewsItemRepository;

public class ItemListAdapter extends ListPageFragment<Link> {
    private LinkCellManager adapter;
    private String entityId;
    /**
     * Null until loadItemsAsync runs, so updateCount must not be called before then.
     */
    private List<Link> items;
    private ListType listType;

    public enum ListType {
        EXHIBITOR,
        EVENT,
        EVENT_DATE,
        PRODUCT,
        TRADEMARK,
        NEWS_ITEM,
        PROMOTION
    }

    @Override
    protected String getPageKey() {
        return null;
    }

    void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    void setListType(ListType listType) {
        this.listType = listType;
    }

    /**
     * bindItem, onItemViewCreated and getLayoutResource all use this cell manager, so they throw if init
     * has not run.
     */
    @Override
    public void init() {
        this.adapter = new LinkCellManager();
    }

    @Override
    public void close() {
    }

    @Override
    public void loadItemsAsync(ListAdapter2.DataCallback<Link> dataCallback, @Nullable String searchString) {
        // Reset first so that list types without a case below, such as PROMOTION, deliver an empty
        // list. A null listType makes the switch throw a NullPointerException.
        this.items = Collections.emptyList();
        switch (this.listType) {
            case EXHIBITOR:
                this.items = queryExhibitors();
                break;
            case EVENT:
                this.items = queryEvents();
                break;
            case EVENT_DATE:
                this.items = queryEventDates();
                break;
            case PRODUCT:
                this.items = queryProducts();
                break;
            case TRADEMARK:
                this.items = queryTrademarks();
                break;
            case NEWS_ITEM:
                this.items = queryNewsItems();
                break;
        }
        // The callback runs on the calling thread, before the method returns.
        dataCallback.onItemsLoaded(this.items);
    }

    @Override
    public void bindItem(View view, Link link) {
        this.adapter.bindView(view, link);
    }

    @Override
    public void onItemViewCreated(View view, Link link) {
        this.adapter.handleClick(view, link);
    }

    @Override
    public int getLayoutResource(Class<? extends Link> cls) {
        // The link's class is ignored, so every row uses the one layout the cell manager gives.
        return this.adapter.getLayoutResource();
    }

    @Override
    public boolean isHeaderEnabled() {
        return false;
    }

    @Inject
    ItemListAdapter(AppComponent appComponent, sponsor.SponsorBannerProvider sponsorBannerProvider) {
        super(appComponent, sponsorBannerProvider);
    }

    @Override
    protected BaseQuery<? extends RealmObject, ? extends app.data.ArticleStore> getItemService() {
        return null;
    }

    @Override
    public void updateCount(SectionCounter sectionCounter) {
        // The count is fixed to the size of the last loaded list; an empty load reports 0.
        sectionCounter.fixedCount = this.items.size();
    }

    private List<Link> queryExhibitors() {
        ExhibitorStore store = ExhibitorStore.builder().build();
        List<Link> results;
        try {
            // This block does by hand what try-with-resources does. If the query throws, the store
            // is closed and any close error is added as suppressed to the original, which is then
            // rethrown. On success the store is closed after the result is taken. The other query
            // methods follow the same pattern.
            results = store.findByRealmId(this.entityId).y();
        } catch (Throwable error) {
            if (store != null) {
                try {
                    store.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
            }
            throw error;
        }
        store.close();
        return results;
    }

    private List<Link> queryEvents() {
        EventManager store = EventManager.builder().build();
        List<Link> results;
        try {
            results = store.findByRealmId(this.entityId).y();
        } catch (Throwable error) {
            if (store != null) {
                try {
                    store.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
            }
            throw error;
        }
        store.close();
        return results;
    }

    private List<Link> queryEventDates() {
        EventDateManager store = EventDateManager.builder().build();
        List<Link> results;
        try {
            results = store.findByRealmId(this.entityId).y();
        } catch (Throwable error) {
            if (store != null) {
                try {
                    store.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
            }
            throw error;
        }
        store.close();
        return results;
    }

    private List<Link> queryProducts() {
        ProductRepository store = ProductRepository.builder().build();
        List<Link> results;
        try {
            // Products return the tags of the found item, rather than the y() result used by most
            // other types.
            results = store.findByRealmId(this.entityId).getTags();
        } catch (Throwable error) {
            if (store != null) {
                try {
                    store.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
            }
            throw error;
        }
        store.close();
        return results;
    }

    private List<Link> queryTrademarks() {
        TrademarkManager store = TrademarkManager.builder().build();
        List<Link> results;
        try {
            // Trademarks use confirm with the entity id, not findByRealmId.
            results = store.confirm(this.entityId).y();
        } catch (Throwable error) {
            if (store != null) {
                try {
                    store.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
            }
            throw error;
        }
        store.close();
        return results;
    }

    private List<Link> queryNewsItems() {
        NewsItemRepository store = NewsItemRepository.builder().build();
        List<Link> results;
        try {
            results = store.findByRealmId(this.entityId).y();
        } catch (Throwable error) {
            if (store != null) {
                try {
                    store.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
            }
            throw error;
        }
        store.close();
        return results;
    }
}
