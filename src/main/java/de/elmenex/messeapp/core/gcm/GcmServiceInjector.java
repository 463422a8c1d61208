package de.elmenex.messeapp.core.gcm;

/**
 * BaseFcmListenerService casts its generated component to this type to inject itself.
 */
public interface GcmServiceInjector {
  void inject(FcmListenerService service);
}
