/*
 * Injectable builder for TicketListFragment: the constructor hands the injected fragment provider
 * to BaseListBuilder, and build() only re-declares the inherited result as a non-null
 * TicketListFragment.
 */
package app.profile.injection;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Provider;

import app.list.BaseListBuilder;

public class TicketListFragmentBuilder extends BaseListBuilder<TicketListFragmentBuilder, TicketListFragment> {
    /**
     * Package-private, so instances come only through injection or TicketListFragmentBuilderFactory.
     */
    @Inject
    TicketListFragmentBuilder(Provider<TicketListFragment> listProvider) {
        super(listProvider);
    }

    @NonNull
    @Override
    public TicketListFragment build() {
        return super.build();
    }
}
