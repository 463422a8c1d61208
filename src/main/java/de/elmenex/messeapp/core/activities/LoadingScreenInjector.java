/*
 * Contract that LoadingScreenHiltBase uses to inject a LoadingScreenActivity_ instance.
 */
package de.elmenex.messeapp.core.activities;

public interface LoadingScreenInjector {
  void injectLoadingScreen(LoadingScreenActivity_ loadingScreenActivity);
}
