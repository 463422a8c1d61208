package de.elmenex.imm

import contentserver.ContentServer
import org.junit.rules.ExternalResource

/**
 * The content server (stubs/contentserver) for one test class, serving [ContentServer.defaultDataDir]:
 * started and the app's base URLs pointed at it before the class's tests (so before the application
 * is made), stopped after them. Robolectric runs class rules inside the test's sandbox.
 *
 *     companion object {
 *         @ClassRule @JvmField val server = ContentServerRule()
 *     }
 */
class ContentServerRule : ExternalResource() {
    private lateinit var server: ContentServer

    fun baseUrl(): String = server.baseUrl()

    override fun before() {
        server = ContentServer.start(ContentServer.defaultDataDir(), false).also { it.applyToApp() }
    }

    override fun after() = server.stop()
}
