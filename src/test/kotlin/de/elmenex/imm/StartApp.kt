package de.elmenex.imm

import contentserver.ContentServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README "Start"), not a test: the normal test run takes only *Test classes.
 *
 *     mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Starts the content server, then the app as Android would (the manifest's application and
 * launcher activity, see [AppHost]), prints the texts of each screen and writes the last one, the
 * dashboard, to target/start/dashboard.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    @Test
    fun start() {
        val host = AppHost(System.out)
        host.start()
        val png = File("target/start/dashboard.png")
        try {
            host.writePng(png)
            println("[host] wrote ${png.path}")
        } catch (e: Throwable) {
            println("[host] no PNG: native graphics failed here ($e)")
        }
    }

    companion object {
        private lateinit var server: ContentServer

        // Before the application is made, so that its base URLs point at the server (the key
        // store is put in place by DeviceKeyStoreSetup).
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer.start(ContentServer.defaultDataDir(), true)
            server.applyToApp()
            println("[host] content server: ${server.baseUrl()}")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
