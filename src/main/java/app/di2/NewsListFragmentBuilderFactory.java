/*
 * Supplies a new NewsListFragmentBuilder with fresh defaults on each get call, all sharing one
 * fragment provider.
 */
package app.di2;

import javax.inject.Provider;

public final class NewsListFragmentBuilderFactory implements Provider<NewsListFragmentBuilder>
{
    private final Provider<NewsListFragment> fragmentProvider;

    public NewsListFragmentBuilderFactory(final Provider<NewsListFragment> fragmentProvider)
    {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public NewsListFragmentBuilder get()
    {
        // A new builder per call keeps one caller's settings from reaching another.
        return create(fragmentProvider);
    }

    // ---------------------------------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------------------------------

    public static NewsListFragmentBuilder create(final Provider<NewsListFragment> fragmentProvider)
    {
        return new NewsListFragmentBuilder(fragmentProvider);
    }
}
