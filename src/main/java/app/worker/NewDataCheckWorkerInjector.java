/*
 * Static setters that fill NewDataCheckWorker's fields directly: the GcmHandler goes into
 * notificationManager and the UpdateManager into updateManager.
 */
package app.worker;

import de.elmenex.messeapp.core.gcm.GcmHandler;
import de.elmenex.messeapp.core.worker.NewDataCheckWorker;

import app.update.UpdateManager;

public final class NewDataCheckWorkerInjector {

    public static void setGcmDependency(NewDataCheckWorker instance, GcmHandler dependency) {
        instance.notificationManager = dependency;
    }

    public static void setOtherDependency(NewDataCheckWorker instance, UpdateManager dependency) {
        instance.updateManager = dependency;
    }

}
