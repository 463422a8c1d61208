/*
 * Fluent builder for ItemListAdapter. It stores an entity id and a list type and checks that both
 * are present. Once the base builder has made the adapter, it copies them on; the default title
 * comes from a string resource.
 */
package app.lists;

import androidx.annotation.NonNull;

import app.list.BaseListBuilder;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class ItemListAdapterBuilder extends BaseListBuilder<ItemListAdapterBuilder, ItemListAdapter> {
    private String entityId;
    private ItemListAdapter.ListType listType;

    @Override
    @NonNull
    public ItemListAdapter build() {
        ItemListAdapter adapter = super.build();
        String entityId = this.entityId;
        // Checked after super.build(), so a missing value throws and the new adapter is dropped.
        // Both values must be non-null, though an empty entity id is accepted.
        if (entityId == null || this.listType == null) {
            throw new IllegalArgumentException("entityId and entityType must be set");
        }
        adapter.setEntityId(entityId);
        adapter.setListType(this.listType);
        return adapter;
    }

    @Inject
    ItemListAdapterBuilder(Provider<ItemListAdapter> provider) {
        super(provider);
    }

    @Override
    @NonNull
    protected String getDefaultTitle() {
        // Used as the title when none is set on the builder. The text comes from the
        // entityListTitle string id.
        return AppUtils.resString2(StringIds.entityListTitle);
    }

    public ItemListAdapterBuilder setEntityId(String entityId) {
        this.entityId = entityId;
        return this;
    }

    public ItemListAdapterBuilder setListType(ItemListAdapter.ListType listType) {
        this.listType = listType;
        return this;
    }
}
