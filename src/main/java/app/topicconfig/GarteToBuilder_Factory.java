package app.topicconfig;

import javax.inject.Provider;

/**
 * Nothing is cached: every get() returns a new GarteToBuilder wrapping the one fragment
 * provider given at construction.
 */
public final class GarteToBuilder_Factory implements Provider
{
    private final Provider<GarteToListFragment> garteToListFragmentProvider;

    public GarteToBuilder_Factory(Provider<GarteToListFragment> garteToListFragmentProvider) { this.garteToListFragmentProvider = garteToListFragmentProvider; }

    @Override
    public GarteToBuilder get() { return newInstance(garteToListFragmentProvider); }

    public static GarteToBuilder newInstance(Provider<GarteToListFragment> garteToListFragmentProvider) { return new GarteToBuilder(garteToListFragmentProvider); }
}
