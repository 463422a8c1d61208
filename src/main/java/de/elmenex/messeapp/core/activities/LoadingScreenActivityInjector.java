/*
 * Contract that BaseActivityHiltBase uses to inject a LoadingScreenActivity.
 */
package de.elmenex.messeapp.core.activities;

public interface LoadingScreenActivityInjector {
  void injectLoadingScreenActivity(LoadingScreenActivity loadingScreenActivity);
}
