package de.elmenex.messeapp.core.gcm;

/**
 * Members injection of the class below; BaseFcmListenerService casts its generated component to this
 * interface and calls it.
 */
public interface FcmListenerServiceComponent {
  void inject(FcmListenerService instance);
}
