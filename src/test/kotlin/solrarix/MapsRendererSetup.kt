package solrarix

import mapsrenderer.MapsRendererStandIn
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric's test-lifecycle hook (listed in META-INF/services): the hall plan's map fragment gets
 * its renderer from Google Play services' maps module on a device; here the stand-in takes its place.
 */
class MapsRendererSetup : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = MapsRendererStandIn.install()
}
