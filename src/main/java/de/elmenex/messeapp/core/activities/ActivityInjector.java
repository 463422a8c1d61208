package de.elmenex.messeapp.core.activities;

/**
 * Members injection of the class below; BaseNavHostActivity casts its generated component to this
 * interface and calls it.
 */
public interface ActivityInjector {
  void inject(NavHostWithoutToolbarActivity instance);
}
