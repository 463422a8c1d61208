/*
 * Callback interface that receives a non-null MessageEvent through onResult.
 */
package app.listener;

import geofence.report.MessageEvent;

import org.jetbrains.annotations.NotNull;

public interface ResultListener {

    void onResult(@NotNull MessageEvent event);

}
