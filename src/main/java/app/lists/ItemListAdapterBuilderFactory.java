/*
 * Static factory that creates an ItemListAdapterBuilder from an ItemListAdapter provider.
 */
package app.lists;

import javax.inject.Provider;

public final class ItemListAdapterBuilderFactory {
    public static ItemListAdapterBuilder newInstance(Provider<ItemListAdapter> provider) {
        return new ItemListAdapterBuilder(provider);
    }
}
