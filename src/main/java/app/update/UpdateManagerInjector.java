/*
 * Sets an UpdateManager's dependencies field to the given geofence config holder after
 * construction.
 */
package app.update;

import app.geofence.GeoFenceConfigsHolder;

public final class UpdateManagerInjector {
    public static void injectDependency(UpdateManager component, GeoFenceConfigsHolder dependency) {
        component.dependencies = dependency;
    }
}
