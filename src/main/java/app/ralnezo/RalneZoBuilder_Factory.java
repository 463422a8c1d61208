package app.ralnezo;

import javax.inject.Provider;

/**
 * get() builds a new RalneZoBuilder on every call, all sharing the same RalneZo provider.
 */
public final class RalneZoBuilder_Factory implements Provider
{
    private final Provider<RalneZo> ralneZoProvider;

    public RalneZoBuilder_Factory(Provider<RalneZo> ralneZoProvider) { this.ralneZoProvider = ralneZoProvider; }

    @Override
    public RalneZoBuilder get() { return newInstance(ralneZoProvider); }

    public static RalneZoBuilder newInstance(Provider<RalneZo> ralneZoProvider) { return new RalneZoBuilder(ralneZoProvider); }
}
