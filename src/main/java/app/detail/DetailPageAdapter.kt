/*
 * Gives PageItemBuilder the injected UserProfileDetailFragment provider, typed with this class and
 * that fragment.
 */
package app.detail

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class DetailPageAdapter @Inject constructor(
    pageItemProvider: Provider<UserProfileDetailFragment>
) : PageItemBuilder<DetailPageAdapter, UserProfileDetailFragment>(pageItemProvider)
