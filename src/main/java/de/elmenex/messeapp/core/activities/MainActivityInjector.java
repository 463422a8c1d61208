package de.elmenex.messeapp.core.activities;

/**
 * Contract for a component that fills a MainActivity's dependencies.
 */
public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
