package app.pages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.context.ShareEntry
import app.match.BackendHelper
import app.request.ActivityRequestCode
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.BaseActivity2
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import event.ActivityResultEvent
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class PageItem protected constructor() {
    var pageId: String? = null
    /**
     * Used by title whenever no explicit title is set.
     */
    open var defaultTitle: String? = null
    open var title: String? = null
        get() = field ?: defaultTitle

    /**
     * The pre-title, shown above the title.
     */
    var pageSubtitle: String? = null

    private var activityClass: Class<out BaseActivity2?>? = CoreMainActivity_::class.java

    /**
     * The activity the page is shown in unless a caller names another.
     */
    protected open fun getDefaultActivityClass(): Class<out BaseActivity2?>? = activityClass

    protected fun setDefaultActivityClass(activityClass: Class<out BaseActivity2?>?) {
        this.activityClass = activityClass
    }

    var parentPage: PageItem? = null

    var requiresLogin: Boolean = false
    /**
     * The setter mirrors the flag into arguments so the created fragment receives it.
     */
    var isViewPagerPage: Boolean = false
        set(isViewPagerPage) {
            field = isViewPagerPage
            arguments.putBoolean("isViewPagerPage", isViewPagerPage)
        }

    /**
     * if rootPage == true, then the visual page should a root page and should remove
     * all previous running pages from the fragment backStack upon creation
     */
    private var rootPage = false
    var destroyed = false
        private set
    var isActive: Boolean = false
        private set

    val arguments = Bundle()

    var tag: String? = null

    /** The tag of the page's fragment, as [tag]; the list pages and fragments call it fragmentTag. */
    var fragmentTag: String?
        get() = tag
        set(value) {
            tag = value
        }

    /**
     * The name of the page's icon, as the navigation configures it.
     */
    var iconName: String? = null

    var bubbleCount = 0

    /**
     * if set, it is called with the root page flag before the page is displayed
     */
    private var beforeDisplayConsumer: Consumer<Boolean>? = null

    private var superDestroyCalled = false

    private var connectionSubscriber: Any? = null

    private var backPressHandled = false

    open val isVisible: Boolean
        get() = available

    private var available = true

    var isHelperPage: Boolean = false

    /** Set for a page embedded in another screen (PageItemEmbedder); its fragment leaves the toolbar title alone. */
    var isPinned: Boolean = false

    /**
     * overwrite for page specific visibility properties, defaults to [isVisible]
     */
    protected open fun isVisibleInternal(): Boolean = isVisible

    /**
     * returns whether this page (or its parent page, if any) has been created;
     * the flag is reset if [reset] is true
     */
    protected fun isCreated(reset: Boolean = false): Boolean {
        if (parentPage != null) {
            return parentPage!!.isCreated(reset)
        }

        val res = backPressHandled
        if (reset) {
            backPressHandled = false
        }

        return res
    }

    @CallSuper
    open fun onDestroyView() {
    }

    @CallSuper
    open fun onViewCreated() {
    }

    /**
     * Marks the page as resumed, which isCreated reports.
     */
    @CallSuper
    open fun onResume() {
        backPressHandled = true
    }

    /**
     * Clears both flags so isCreated is false while paused.
     */
    @CallSuper
    open fun onPause() {
        isActive = false
        backPressHandled = false
    }

    @CallSuper
    open fun onStart() {
        isActive = true
    }

    @CallSuper
    open fun onDetach() {
    }

    fun displayRootPage() {
        rootPage = true
        startPage(getDefaultActivityClass())
    }

    fun displayRootPageIn(displayInActivity: Class<out BaseActivity2?>) {
        rootPage = true
        startPage(displayInActivity)
    }

    fun displayPageWithoutRoot(displayInActivity: Class<out BaseActivity2?>?) {
        rootPage = false
        startPage(displayInActivity)
    }

    @JvmOverloads
    fun displayPage(displayInActivity: Class<out BaseActivity2?>? = getDefaultActivityClass()) {
        displayPageWithoutRoot(displayInActivity)
    }

    /**
     * displays the page in its default activity
     */
    fun displayPageDefault() {
        displayPage()
    }

    /**
     * Registers the page once so the registry can resolve it later.
     */
    protected open fun startPage(displayInActivity: Class<out BaseActivity2?>?) {
        val component = AppGlobals.database.getAppComponent()

        if (!component.isPageItemRegistered(this)) {
            component.registerTemporaryPageItem(this)
        }

        val activity = this.currentActivity
        // Shows in place when there is no current activity, no target class, or the current
        // activity's class is the target class or one of its supertypes.
        if (activity == null || displayInActivity == null
            || activity.javaClass.isAssignableFrom(displayInActivity)
        ) {
            /*
             * page can be displayed within the same parent
             * activity. Just show window and display fragment
             */
            beforeDisplay()
            displayPageInternal(displayInActivity)
            return
        }

        /*
         * start new activity, if current activity cant display child acitvity
         */
        val target =
            Intent(activity, displayInActivity)
                .putExtra("PageItem.targetPageId", pageId)

        val builder = component.activityPageItemBuilder
            .withIntent(target)
            .withRequestCode(ActivityRequestCode.CORE_MAIN_ACTIVITY_REQUEST_CODE.requestCode)
            .withTitle(defaultTitle)

        builder.build().displayPageWithoutRoot(displayInActivity)
    }

    protected open fun displayPageInternal(displayInActivity: Class<out BaseActivity2?>?) {
        // When login is missing, a connection page is shown instead and display resumes after its
        // result.
        if (!requireConnection(displayInActivity)) {
            return
        }

        // Without a fragment manager nothing is shown.
        val fm = currentActivity?.supportFragmentManager ?: return

        sendAnalyticsScreen()

        // A root page clears the whole back stack and is not added to it, so back leaves the
        // activity.
        if (rootPage) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        showFragment(fm, !rootPage)
    }

    /**
     * tracks the page key and title as a screen view, if the page has a key
     */
    private fun sendAnalyticsScreen() {
        val key = getPageKey()
        if (key != null) {
            AnalyticsTracker.getInstance().trackViewItem(key, defaultTitle)
        }
    }

    /**
     * runs the before-display consumer, if any, with the root page flag
     */
    private fun beforeDisplay() {
        // Consumer failures are logged and do not stop the page from being displayed.
        try {
            if (beforeDisplayConsumer != null) {
                beforeDisplayConsumer!!.accept(rootPage)
            }
        } catch (e: Exception) {
            Log.e("PageItem", "error during execution of beforeDisplayConsumer", e)
        }
    }

    /**
     * here page items have the option to request a connection before the page get's displayed (like on the match page)
     */
    protected fun requireConnection(displayInActivity: Class<out BaseActivity2?>?): Boolean {
        if (this.requiresConnection()) {
            return true
        }

        // One-shot listener that unregisters itself on the first MATCH_CONNECTION result and
        // ignores other request codes.
        connectionSubscriber?.let {
            if (EventBus.getDefault().isRegistered(it)) {
                EventBus.getDefault().unregister(it)
            }
        }

        val subscriber = object : Any() {
            @Subscribe
            fun onActivityResultEvent(event: ActivityResultEvent) {
                if (event.requestCode != ActivityRequestCode.MATCH_CONNECTION.requestCode) {
                    return
                }

                EventBus.getDefault().unregister(this)
                this@PageItem.connectionSubscriber = null

                // On success the page display is retried; on failure a root page finishes its
                // activity, since there is nothing behind it to return to.
                if (event.resultCode == Activity.RESULT_OK) {
                    startPage(displayInActivity)
                } else if (this@PageItem.isRootPage()) {
                    val activity = this@PageItem.currentActivity
                    if (null != activity) {
                        activity.finish()
                    }
                }
            }
        }
        connectionSubscriber = subscriber
        EventBus.getDefault().register(subscriber)

        val profile = BackendHelper.userProfileStore.getStoredProfile()
        AppGlobals.database.getAppComponent().accountActivationPageItemBuilder
            .withActivationState(BackendHelper.getLoginState())
            .withAccountEmail(profile?.email)
            .build().displayPage()

        return false
    }

    /**
     * Overrides must call super, otherwise destroy throws IllegalStateException.
     */
    @CallSuper
    protected open fun onDestroyInternal() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        connectionSubscriber?.let {
            if (EventBus.getDefault().isRegistered(it)) {
                EventBus.getDefault().unregister(it)
            }
        }
        connectionSubscriber = null
        superDestroyCalled = true
    }

    /**
     * Repeated calls after a successful destroy do nothing.
     */
    fun destroy() {
        if (destroyed) {
            return
        }

        onDestroyInternal()

        if (!superDestroyCalled) {
            throw IllegalStateException("you must call super.onDestroy()")
        }

        Log.d("PageItem", "page item " + pageId + " destroyed")

        destroyed = true
    }

    val bubbleText: String?
        get() = if (isBubbleDisabled || bubbleCount <= 0) {
            null
        } else if (bubbleCount > 99) {
            "99+"
        } else {
            bubbleCount.toString()
        }

    private val isBubbleDisabled: Boolean
        get() = !this.isVisible || !this.isVisibleInternal()

    /**
     * Prepares the fragment with page arguments without showing it.
     */
    fun buildFragment(): Fragment {
        prepareFragment()

        val fragment = createFragment()

        putPageArguments(fragment)

        return fragment
    }

    /**
     * Merges into any existing extras bundle; repeated keys are overwritten.
     */
    fun putExtraParams(extras: Map<String, String>) {
        var extraArguments = arguments.getBundle("extraParams")
        if (extraArguments == null) {
            extraArguments = Bundle()
        }

        for (key in extras.keys) {
            extraArguments.putString(key, extras[key])
        }

        arguments.putBundle("extraParams", extraArguments)
    }

    fun updateBubbleCount() {
        // A disabled page keeps its previous count.
        if (isBubbleDisabled) {
            return
        }

        var count = 0
        // A failed calculation resets the count to 0.
        try {
            count = this.calculateBubbleCount()
        } catch (e: Throwable) {
            Log.e("PageItem", "failed to calculate bubble count for " + pageId, e)
        }
        this.bubbleCount = count
    }

    @Throws(Throwable::class)
    protected open fun calculateBubbleCount(): Int {
        return 0
    }

    protected val currentActivity: BaseActivity2?
        get() = AppGlobals.database.activityHolder().activity

    protected fun isRootPage(): Boolean {
        return rootPage
    }

    open val iconResId: Int
        get() = -1

    /**
     * @return true if the page does not require a login or the user is logged in
     */
    fun requiresConnection(): Boolean {
        return !requiresLogin || BackendHelper.isLoggedIn()
    }

    protected open fun prepareFragment() {
    }

    protected abstract fun createFragment(): Fragment

    protected abstract fun getPageKey(): String?

    /**
     * creates the page's fragment and shows it in the activity's fragment container
     *
     * @param addToBackStack if true, then the fragment is added to the fragment backstack
     */
    private fun showFragment(fm: FragmentManager, addToBackStack: Boolean) {
        prepareFragment()

        val fragment = createFragment()
        putPageArguments(fragment)

        val transaction = fm.beginTransaction()
        val tag = nextFragmentTag()
        // Without a valid container id nothing is committed, though a tag number has already been
        // consumed.
        val containerId = currentActivity?.containerId ?: 0

        if (containerId <= 0) {
            return
        }

        transaction.replace(containerId, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }

    /**
     * Page arguments accumulate across calls and override same-named keys already present in the
     * fragment's arguments.
     */
    private fun putPageArguments(fragment: Fragment) {
        arguments.putString("PageItem.pageId", pageId)

        // A view pager page gets no title argument from this call.
        if (!isViewPagerPage) {
            arguments.putString("pi_pageTitle", defaultTitle)
        }

        arguments.putBoolean("PageItem.isRootPage", rootPage)
        if (null != shareContext) {
            arguments.putString("shareContextId", shareContext!!.realmId)
        }

        var args = fragment.arguments
        if (null == args) {
            args = Bundle()
        }

        args.putAll(arguments)

        fragment.arguments = args
    }

    /**
     * The counter is shared by all pages and starts at Int.MIN_VALUE, so the first tag is
     * "fragment_-2147483647". After Int.MAX_VALUE - 1 it wraps to 0, and the +1 never overflows.
     */
    open fun nextFragmentTag(): String? {
        fragmentCounter = (fragmentCounter + 1) % Int.MAX_VALUE
        tag = "fragment_" + fragmentCounter
        return tag
    }

    var shareContext: ShareEntry? = null
    var organizationId: String? = null
    var additionalInfo: String? = null

    companion object {
        private var fragmentCounter = Int.MIN_VALUE
    }
}
