package de.elmenex.messeapp.core.selfiecam;

/**
 * Members injection of the class below; CameraActivityBase casts its generated component to this
 * interface and calls it.
 */
public interface CameraActivity_GeneratedInjector {
  void injectCameraActivity_(CameraActivity_ instance);
}
