package de.elmenex.messeapp.core.selfiecam;

/**
 * Members injection of the class below; PreviewActivityBase casts its generated component to this
 * interface and calls it.
 */
public interface PreviewActivity_GeneratedInjector {
  void injectPreviewActivity_(PreviewActivity_ instance);
}
