/*
 * Base class for services: onCreate builds a ServiceRegistration for this service, onDestroy
 * closes it, and the base context is wrapped through LocaleManager.
 */
package app.service;

import android.app.Service;
import android.content.Context;

import de.elmenex.messeapp.core.LocaleManager;

import javax.inject.Inject;

public abstract class InjectedService extends Service {

    @Inject
    public ServiceRegistration.RegistrationFactory registrationFactory;

    private ServiceRegistration registration;

    @Override
    public void onCreate() {
        super.onCreate();

        // registrationFactory must be set before onCreate runs; otherwise this call throws
        // NullPointerException.
        registration = registrationFactory.create(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        registration.close();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.applyLocale(base));
    }

}
