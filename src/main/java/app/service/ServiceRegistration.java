/*
 * Ties a service to the shared ToolbarContext while it lives: on creation it takes the context if
 * that is still the Application, and a sticky AllActivitiesClosedEvent also hands it over; close
 * unregisters and gives the context back to AppGlobals.instance.
 */
package app.service;

import android.app.Application;
import android.app.Service;

import events.AllActivitiesClosedEvent;
import app.navigation.ToolbarContext;

import de.elmenex.messeapp.core.AppGlobals;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.io.Closeable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceRegistration implements Closeable {

    @AssistedFactory
    public interface RegistrationFactory {
        ServiceRegistration create(Service service);
    }

    private Service service;
    private ToolbarContext host;

    @AssistedInject
    public ServiceRegistration(@Assisted Service service, ToolbarContext host) {
        this.service = service;
        this.host = host;

        init();
    }

    private void init() {
        if (isAppContext()) {
            host.setContext(service);
        }

        // Registering a sticky subscriber delivers an AllActivitiesClosedEvent that was already
        // posted at once, so the service can take the context even after construction.
        EventBus.getDefault().register(this);
    }

    @Override
    public void close() {
        EventBus.getDefault().unregister(this);

        // Identity check, so a context that another owner set later is left alone.
        if (host.getContext() == service) {
            host.setContext(AppGlobals.instance);
        }
    }

    private boolean isAppContext() {
        return host.getContext() instanceof Application;
    }

    @Subscribe(sticky = true)
    public void onAllActivitiesDestroyedEvent(AllActivitiesClosedEvent event) {
        host.setContext(service);
    }

}
