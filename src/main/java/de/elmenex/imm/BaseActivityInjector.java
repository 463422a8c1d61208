/*
 * Injection hook implemented by the activity component; HiltActivityBase casts to it.
 */
package de.elmenex.imm;

public interface BaseActivityInjector {
  void injectBaseActivity(DashboardActivity dashboardActivity);
}
