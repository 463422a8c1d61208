package de.elmenex.messeapp.core.activities;

/**
 * Members injection of the class below; CoreActivityHiltBase casts its generated component to this
 * interface and calls it.
 */
public interface FullscreenActivityGeneratedInjector {
  void injectFullscreenActivity(FullscreenActivity instance);
}
