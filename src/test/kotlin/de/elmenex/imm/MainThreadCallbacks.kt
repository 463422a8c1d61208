package de.elmenex.imm

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric's test-lifecycle hook (listed in META-INF/services): on a device Retrofit hands the
 * results of enqueued calls to the main thread (its Android platform, which it picks by the VM
 * name "Dalvik"), and the app's callbacks rely on that; on the desktop VM it would run them on
 * OkHttp's threads. Before the application is made, Retrofit's platform is picked as on a device.
 */
class MainThreadCallbacks : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, Thread.currentThread().contextClassLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }
}
