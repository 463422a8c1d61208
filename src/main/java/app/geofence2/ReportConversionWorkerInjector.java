package app.geofence2;

import de.elmenex.messeapp.core.solrarix.geofencing.data.network.ReportConversionWorker;

import app.suggest.ReportPotentialConversions;

import kotlinx.coroutines.k0_2;

/**
 * The two setters are independent. Both must be called before use, and each overwrites any earlier
 * value.
 */
public final class ReportConversionWorkerInjector {
  public static void injectRepository(ReportConversionWorker instance,
      ReportPotentialConversions reportPotentialConversions) {
    instance.reportPotentialConversions = reportPotentialConversions;
  }

  public static void injectDispatcher(ReportConversionWorker instance, k0_2 dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
