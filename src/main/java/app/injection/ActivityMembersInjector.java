/*
 * Injector contract that a generated component implements to fill in a StartPageFragment's
 * members.
 */
package app.injection;

public interface ActivityMembersInjector {
  void injectMembers(StartPageFragment instance);
}
