/*
 * Writes the given RegistrationFactory into the service's registrationFactory field, overwriting
 * any earlier value.
 */
package de.elmenex.messeapp.core.gcm;

import app.service.ServiceRegistration.RegistrationFactory;

public final class FcmListenerServiceInjector {
  public static void injectService(FcmListenerService service,
      RegistrationFactory registrationFactory) {
    service.registrationFactory = registrationFactory;
  }
}
