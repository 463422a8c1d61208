package de.elmenex.messeapp.core.selfiecam;

/**
 * Members injection of the class below; HiltActivityBase casts its generated component to this
 * interface and calls it.
 */
public interface CameraActivityGeneratedInjector {
  void injectCameraActivity(CameraActivity instance);
}
