package de.elmenex.imm

import androidkeystore.AndroidKeyStoreStandIn
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric's test-lifecycle hook (listed in META-INF/services): before each test's application
 * is made, the device's key store providers are put in place, since the app's start (CoreApplication,
 * KeystoreHelper) keeps its secrets through them and Robolectric has none.
 */
class DeviceKeyStoreSetup : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = AndroidKeyStoreStandIn.install()
}
