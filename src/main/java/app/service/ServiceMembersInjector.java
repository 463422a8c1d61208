/*
 * Static setter that assigns a RegistrationFactory to an InjectedService; it must run before that
 * service's onCreate.
 */
package app.service;

public final class ServiceMembersInjector {

    public static void setRegistrationFactory(
            InjectedService instance,
            ServiceRegistration.RegistrationFactory factory
    ) {
        instance.registrationFactory = factory;
    }

}
