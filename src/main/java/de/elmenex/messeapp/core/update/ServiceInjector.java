/*
 * Injection entry point that InjectableService casts its generated component to.
 */
package de.elmenex.messeapp.core.update;

public interface ServiceInjector {

    void inject(DataUpdateService service);
}
