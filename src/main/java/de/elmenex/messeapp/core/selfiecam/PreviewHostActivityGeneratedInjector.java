package de.elmenex.messeapp.core.selfiecam;

/**
 * Members injection of the class below; DependencyActivityBase casts its generated component to this
 * interface and calls it.
 */
public interface PreviewHostActivityGeneratedInjector {
  void injectPreviewHostActivity(PreviewHostActivity instance);
}
