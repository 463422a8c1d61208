package de.elmenex.imm

import android.app.Activity
import android.app.Service
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import app.match.BackendHelper
import app.match.LoginStatus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.PrintStream
import java.time.Duration

/**
 * The host's part of the app's start under Robolectric: what Android does when a person taps the
 * launcher icon. The application (the manifest's BrandingApplication) is made by Robolectric; this
 * resolves the launcher activity from the manifest, creates each activity and service the app
 * starts (and, when one finishes, brings back the one beneath with its result), runs the main
 * looper along with the clock, and reads what each screen shows. Where a screen waits for the
 * person (the consent screen, a dialog), it does what the person would: tick, press the positive
 * button. [out] gets the texts of each screen as it is left and the person's taps.
 */
class AppHost(private val out: PrintStream? = null) {

    class Screen(val name: String, val texts: List<String>)

    private val app = RuntimeEnvironment.getApplication()
    private val mainLooper = shadowOf(Looper.getMainLooper())
    /** The task's activities, the shown one last. */
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val startedForResult = mutableSetOf<ActivityController<out Activity>>()
    private val handledDialogs = mutableSetOf<Dialog>()
    private val services = mutableMapOf<String, ServiceController<out Service>>()
    private var serviceStarts = 0

    init {
        // A device's disk has room; Robolectric's StatFs reports none until told (4 KB blocks).
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 20, 1 shl 20)
        // A device names the app's process after its package where the manifest names none;
        // Robolectric leaves it null once the application has meta-data, and WorkManager then
        // takes the app for a secondary process and runs no work.
        app.applicationInfo.processName = app.applicationInfo.processName ?: app.packageName
    }

    /** The screens shown so far, each with its texts when it was left (or now, for the last). */
    val screens = mutableListOf<Screen>()

    val activity: Activity? get() = stack.lastOrNull()?.get()

    /** Starts the manifest's launcher activity and runs until the app settles. */
    fun start(timeout: Duration = Duration.ofMinutes(3)): Activity {
        // On a device the work library's startup provider (merged manifest) sets up WorkManager
        // before the app runs; Robolectric installs no providers, so the host does that step.
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        open(launch)
        settle(timeout)
        return activity!!
    }

    /** Opens one of the app's activities (as a page, a link or a notification opens it) and runs until it settles. */
    fun start(activityClass: Class<out Activity>, timeout: Duration = Duration.ofMinutes(1)): Activity {
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        open(Intent(app, activityClass))
        settle(timeout)
        return activity!!
    }

    /**
     * Runs the main looper in step with the wall clock (the app's background threads work in real
     * time) until the screen has not changed for [quiet] and no activity is waiting to start.
     */
    fun settle(timeout: Duration = Duration.ofMinutes(3), quiet: Duration = Duration.ofSeconds(3)) {
        val end = System.nanoTime() + timeout.toNanos()
        var last: List<String>? = null
        var stableSince = System.nanoTime()
        while (System.nanoTime() < end) {
            mainLooper.idleFor(STEP)
            Thread.sleep(STEP.toMillis())
            shadowOf(app).nextStartedService?.let { startService(it) }
            val forResult = shadowOf(app).nextStartedActivityForResult
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                leave()
                open(next, forResult != null && forResult.requestCode >= 0 && forResult.intent.filterEquals(next))
                last = null
                continue
            }
            if (activity?.isFinishing == true && stack.size > 1) {
                back()
                last = null
                continue
            }
            if (actOnWaitingScreen()) {
                last = null
                continue
            }
            val now = listOf(activity?.javaClass?.name.orEmpty()) + texts()
            if (now != last) {
                last = now
                stableSince = System.nanoTime()
            } else if (System.nanoTime() - stableSince > quiet.toNanos()) {
                break
            }
        }
        screens.add(Screen(activity?.javaClass?.simpleName.orEmpty(), texts()))
        out?.let { print(screens.last()) }
    }

    /** The person leaves the app for a moment (Home) and comes back: the shown activity pauses and stops, then restarts and resumes. */
    fun leaveAndComeBack() {
        leave()
        stack.last().stop()
        stack.last().restart().resume()
        settle()
    }

    /**
     * The person scrolls [view] to [x], [y], then the app settles. On a device the window's next frame tells the
     * view tree's scroll listeners; Robolectric's legacy graphics draws no frames, so the host tells them.
     */
    fun scroll(view: View, x: Int, y: Int) {
        view.scrollTo(x, y)
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(view.viewTreeObserver)
        settle()
    }

    /** The person logs in as the login page has it: the privacy documents first, then e-mail and password. */
    fun logIn(email: String, password: String): LoginStatus? {
        BackendHelper.fetchDataPrivacyDocs(null)
        settle()
        var login: LoginStatus? = null
        BackendHelper.registerWithEmail(email, password) { login = it }
        settle()
        return login
    }

    /** The texts the current screen shows: its visible text views, then an open dialog's. */
    /** What the backend stand-in mails (it prints its mails) while [action] runs. */
    fun mailsDuring(action: () -> Unit): String {
        val out = System.out
        val copy = ByteArrayOutputStream()
        System.setOut(PrintStream(copy, true))
        try {
            action()
        } finally {
            System.setOut(out)
        }
        return copy.toString().lines().lastOrNull { it.startsWith("[backend] mail to") }.orEmpty()
    }

    fun texts(): List<String> {
        val result = mutableListOf<String>()
        activity?.window?.decorView?.let { collect(it, result) }
        openDialog()?.window?.decorView?.let { collect(it, result) }
        return result
    }

    /** The person taps the shown view with this text (or the clickable view around it), then the app settles. */
    fun tap(text: String) {
        val root = activity!!.window.decorView
        val shown = find(root) { it is TextView && it.isShown && it.text?.toString()?.trim() == text }
            ?: return tapComposed(root, text)
        var view = shown
        while (!view.isClickable && view.parent is View) view = view.parent as View
        out?.println("[person] taps '$text'")
        // A list row has no click listener: its list reads the touch itself, so the finger goes down and up on it.
        if (view.isClickable) view.performClick() else touch(shown, root)
        settle()
    }

    /** A Compose screen's text: the person's tap reaches the clickable element around it. */
    private fun tapComposed(root: View, text: String) {
        val composed = find(root) { it is ViewRootForTest && it.isShown } as ViewRootForTest?
        var node = composed?.let { nodes(it.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { n -> textOf(n) == text } }
            ?: error("no '$text' on ${activity!!.javaClass.simpleName}: ${texts()}")
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: error("'$text' takes no tap")
        out?.println("[person] taps '$text'")
        node.config[SemanticsActions.OnClick].action?.invoke()
        settle()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun textOf(node: SemanticsNode): String? =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }?.trim()

    /** Draws the current screen into a PNG (needs Robolectric's native graphics). */
    fun writePng(file: File) {
        val view = activity!!.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun open(intent: Intent, forResult: Boolean = false) {
        val name = intent.component?.className ?: error("implicit intent: $intent")
        out?.println("[host] starts ${name.substringAfterLast('.')}")
        val previous = stack.lastOrNull()
        // CLEAR_TOP: an instance of the activity already in the task finishes with those above it, and (launch mode
        // standard, no SINGLE_TOP) a new one takes the intent.
        val cleared = stack.indexOfFirst { it.get().javaClass.name == name }
            .takeIf { it >= 0 && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 }?.let { stack.drop(it) }.orEmpty()
        cleared.forEach { it.get().finish() }
        stack.add(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup())
        if (forResult) startedForResult.add(stack.last())
        previous?.let {
            it.stop()
            if (it.get().isFinishing) {
                it.destroy()
                stack.remove(it)
            }
        }
        cleared.asReversed().forEach { if (stack.remove(it)) it.destroy() }
    }

    /**
     * The shown activity has finished: Android brings back the one beneath, which gets the result
     * if it started the finished one for a result, then resumes; only then the finished one stops
     * and is destroyed.
     */
    private fun back() {
        leave()
        val finished = stack.removeAt(stack.lastIndex)
        val result = shadowOf(finished.get())
        val previous = stack.last()
        out?.println("[host] back to ${previous.get().javaClass.simpleName}")
        previous.restart()
        if (startedForResult.remove(finished)) {
            shadowOf(previous.get()).receiveResult(finished.get().intent, result.resultCode, result.resultIntent)
        }
        previous.resume()
        finished.stop().destroy()
    }

    /** Android creates a started service and hands it the intent; it stops itself. */
    private fun startService(intent: Intent) {
        val name = intent.component?.className ?: return
        out?.println("[host] starts service ${name.substringAfterLast('.')}")
        services.getOrPut(name) { Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create() }
            .withIntent(intent).startCommand(0, ++serviceStarts)
    }

    private fun leave() {
        activity ?: return
        screens.add(Screen(activity!!.javaClass.simpleName, texts()))
        out?.let { print(screens.last()) }
        stack.last().pause()
    }

    /**
     * The person's part: a dialog gets its positive button pressed; a screen with an unticked
     * check box and a disabled button (the consent screen) gets the box ticked and the button
     * pressed. True when something was done.
     */
    private fun actOnWaitingScreen(): Boolean {
        val dialog = openDialog()
        if (dialog != null && dialog !in handledDialogs) {
            handledDialogs.add(dialog)
            val button = dialog.findViewById<TextView>(android.R.id.button1)?.takeIf { it.isShown } ?: return false
            print(Screen("dialog", texts()))
            out?.println("[person] presses '${button.text}'")
            button.performClick()
            return true
        }
        val root = activity?.window?.decorView ?: return false
        val box = find(root) { it is CheckBox && it.isShown && it.isClickable && !it.isChecked } as CheckBox? ?: return false
        val button = find(root) { it is android.widget.Button && it !is CheckBox && it.isShown && !it.isEnabled }
            ?: return false
        print(Screen(activity!!.javaClass.simpleName, texts()))
        out?.println("[person] ticks '${box.text}' and presses '${(button as TextView).text}'")
        box.performClick()
        mainLooper.idle()
        button.performClick()
        return true
    }

    fun touch(view: View, root: View = activity!!.window.decorView) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    private fun openDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        }
        return null
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun collect(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView) {
            val text = view.text?.toString()?.trim().orEmpty()
            if (text.isNotEmpty()) into.add(text)
        }
        // A Compose screen lays out and draws its texts itself (on a device at the next frame); its semantics tell them.
        if (view is ViewRootForTest) {
            view.measureAndLayoutForTest()
            nodes(view.semanticsOwner.unmergedRootSemanticsNode).mapNotNullTo(into) { textOf(it)?.takeIf(String::isNotEmpty) }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
        }
    }

    private fun print(screen: Screen) {
        out?.println("=== screen: ${screen.name} ===")
        screen.texts.forEach { out?.println("  $it") }
    }

    companion object {
        private val STEP: Duration = Duration.ofMillis(100)
    }
}
