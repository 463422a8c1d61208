/*
 * Provider that hands out a new TicketListFragmentBuilder on each get call, passing on the stored
 * fragment provider; newInstance does the same without a factory object.
 */
package app.profile.injection;

import javax.inject.Provider;

public final class TicketListFragmentBuilderFactory implements Provider {
    private final Provider<TicketListFragment> listProvider;

    public TicketListFragmentBuilderFactory(Provider<TicketListFragment> listProvider) {
        this.listProvider = listProvider;
    }

    @Override
    public TicketListFragmentBuilder get() {
        return newInstance(listProvider);
    }

    public static TicketListFragmentBuilder newInstance(Provider<TicketListFragment> listProvider) {
        return new TicketListFragmentBuilder(listProvider);
    }
}
