/*
 * Describes the account activation page: its target activity, request code and launch extras. Both
 * properties copy each assignment into the extras Bundle under fixed keys. Starting the page
 * records the launch time in the settings store.
 */
package app.chat2

import android.os.Bundle
import de.elmenex.messeapp.core.activities.AccountActivationActivity
import de.elmenex.messeapp.core.activities.AccountActivationActivity_
import de.elmenex.messeapp.core.activities.BaseActivity2
import de.elmenex.messeapp.core.tools.SettingsStore
import app.pageitems.ActivityPageItem
import app.request.ActivityRequestCode
import javax.inject.Inject
import kotlin.properties.Delegates

open class AccountActivationPageItem @Inject constructor(
    private val keyValueStorage: SettingsStore
) : ActivityPageItem() {

    /**
     * Defaults to INFO. The observer fires only on later assignments, so the initial value reaches
     * the Bundle through the init block instead.
     */
    var activationState: AccountActivationActivity.ActivationState by Delegates.observable(
        AccountActivationActivity.ActivationState.INFO
    ) { _, _, newValue ->
        extras.putSerializable("activationState", newValue)
    }

    /**
     * Email of the user to show in the login page.
     */
    var accountEmail: String? = null
        set(value) {
            field = value
            extras.putString("accountEmail", value)
        }

    init {
        setActivityClass(AccountActivationActivity_::class.java)
        requestCode = ActivityRequestCode.MATCH_CONNECTION.requestCode
        // Replaces extras before seeding it, so the defaults and page id are present even if no
        // setter ever runs.
        extras = Bundle()
        extras.putSerializable("activationState", activationState)
        extras.putString("accountEmail", accountEmail)
        extras.putString("PageItem.pageId", pageId)
    }

    override fun startPage(pageClass: Class<out BaseActivity2>?) {
        super.startPage(pageClass)
        keyValueStorage.put(
            SettingsStore.SettingKey.LOGIN_SCREEN_LAST_DISPLAY_TIME,
            System.currentTimeMillis()
        )
    }
}
