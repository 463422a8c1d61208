/*
 * Fluent builder for ProfilePage: the with methods record options and return the builder for
 * chaining, and build copies them onto the page the base builder produces.
 */
package de.elmenex.messeapp.core.presentation.profile

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class ProfilePageBuilder @Inject constructor(pageItemProvider: Provider<ProfilePage>
) : PageItemBuilder<ProfilePageBuilder, ProfilePage>(pageItemProvider) {

    private var displayMode: ProfilePage.DisplayMode? = null
    private var tabsVisible = false

    /**
     * Unset options give the page a null display mode and tabsVisible false.
     */
    override fun build(): ProfilePage = super.build().also {
        it.displayMode = displayMode
        it.tabsVisible = tabsVisible
    }

    fun withDisplayMode(displayMode: ProfilePage.DisplayMode): ProfilePageBuilder {
        this.displayMode = displayMode
        return this
    }

    fun withTabsVisible(tabsVisible: Boolean): ProfilePageBuilder {
        this.tabsVisible = tabsVisible
        return this
    }
}
