/*
 * Injection hook on the activity component, used by BrandingDashboardActivityBase.
 */
package de.elmenex.imm;

public interface DashboardActivityInjector {
  void injectDashboardActivity(BrandingDashboardActivity_ dashboardActivity);
}
