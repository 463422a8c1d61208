package app.di2;

import javax.inject.Provider;

/**
 * Each call creates a new builder; nothing is cached.
 */
public final class NewsListFragmentBuilderFactory implements Provider
{
    // ---------------------------------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------------------------------

    public static NewsListFragmentBuilder create(final Provider<NewsListFragment> fragmentProvider)
    {
        return new NewsListFragmentBuilder(fragmentProvider);
    }
}
