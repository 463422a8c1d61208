/*
 * Collects an optional activation state and email, then applies them to the page item returned by
 * the inherited build. The with-methods may be called in any order before build.
 */
package app.chat2

import de.elmenex.messeapp.core.activities.AccountActivationActivity
import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class AccountActivationPageItemBuilder @Inject constructor(provider: Provider<AccountActivationPageItem>?) :
    PageItemBuilder<AccountActivationPageItemBuilder, AccountActivationPageItem>(provider) {

    private var activationState: AccountActivationActivity.ActivationState? = null
    private var accountEmail: String? = null

    override fun build(): AccountActivationPageItem {
        val item = super.build()
        // Set properties of PageItem
        activationState?.let { item.activationState = it }
        // Unlike the state, this is assigned even when null, so the setter always writes the
        // accountEmail key. An unset state instead leaves the item's INFO default.
        item.accountEmail = accountEmail
        return item
    }

    fun withActivationState(activationState: AccountActivationActivity.ActivationState): AccountActivationPageItemBuilder {
        this.activationState = activationState
        return this
    }

    fun withAccountEmail(accountEmail: String?): AccountActivationPageItemBuilder {
        this.accountEmail = accountEmail
        return this
    }

}
