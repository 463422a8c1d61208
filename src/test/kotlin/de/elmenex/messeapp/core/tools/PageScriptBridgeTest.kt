package de.elmenex.messeapp.core.tools

import android.webkit.JavascriptInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/**
 * The info pages' script (assets/nativeMethods.js) and the app's bridge (JavascriptBridge, the
 * page's "android" object) must agree: a call the bridge does not offer under that name and
 * number of arguments fails in the page without a word.
 */
class PageScriptBridgeTest {

    private val script = File("src/main/assets/nativeMethods.js").readText()
    private val calls = Regex("""android\.(\w+)\(([^)]*)\)""").findAll(script)
        .map { it.groupValues[1] to it.groupValues[2].split(',').count { arg -> arg.isNotBlank() } }.toSet()
    private val offered = JavascriptBridge::class.java.methods
        .filter { it.isAnnotationPresent(JavascriptInterface::class.java) }
        .map { it.name to it.parameterCount }.toSet()

    @Test
    fun everyCallOfTheScriptIsOfferedByTheBridge() {
        assertTrue("not offered: ${calls - offered}", offered.containsAll(calls))
    }

    @Test
    fun everyMethodOfTheBridgeIsReachableFromTheScript() {
        assertEquals(emptySet<Pair<String, Int>>(), offered - calls)
    }
}
