/*
 * Sets the two injected fields of a ReportConversionWorker, the ReportPotentialConversions
 * repository and the coroutine dispatcher, through two separate static methods, so each field is
 * filled only when its own method is called.
 */
package app.geofence2;

import de.elmenex.messeapp.core.solrarix.geofencing.data.network.ReportConversionWorker;

import app.suggest.ReportPotentialConversions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ReportConversionWorkerInjector {
  public static void injectRepository(ReportConversionWorker instance,
      ReportPotentialConversions reportPotentialConversions) {
    instance.reportPotentialConversions = reportPotentialConversions;
  }

  public static void injectDispatcher(ReportConversionWorker instance, CoroutineDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
