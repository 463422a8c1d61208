package app.pageitems;

import androidx.annotation.NonNull;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

import de.elmenex.messeapp.core.tools.AppUtils;

/**
 * Builder for creating {@link TwitterPageItem} instances.
 */
public class TwitterPageItemBuilder extends PageItemBuilder<TwitterPageItemBuilder, TwitterPageItem> {

    @Inject
    TwitterPageItemBuilder(Provider<TwitterPageItem> provider) {
        super(provider);
    }

    @Override
    @NonNull
    public TwitterPageItem build() {
        // The hashtag or account is required; building without it throws.
        if (hashOrAccount == null) {
            throw new IllegalArgumentException("hashOrAccount must be set");
        }
        TwitterPageItem item = super.build();
        // Hashtags can be used as generic titles if not separately set
        if (AppUtils.isEmpty(getTitle())) {
            // The raw value keeps its marker, so the title reads like "#expo" or "@name".
            item.setDefaultTitle(hashOrAccount);
        }
        item.setHashOrAccount(hashOrAccount);
        return item;
    }

    private String hashOrAccount;

    /**
     * Sets the hashtag or account shown by the built item.
     */
    @NonNull
    public TwitterPageItemBuilder setHashOrAccount(String hashOrAccount) {
        this.hashOrAccount = hashOrAccount;
        return this;
    }
}
