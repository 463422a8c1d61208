package de.elmenex.messeapp.core.activities;

/**
 * Injection hook taking an AnnotatedLayoutActivity as its target.
 */
public interface SettingsScreenInjector {
  void injectAnnotatedLayoutActivity(AnnotatedLayoutActivity annotatedLayoutActivity);
}
