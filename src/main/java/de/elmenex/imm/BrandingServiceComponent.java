/*
 * Declares the service-scoped Dagger subcomponent, through which services reach the four listed
 * service injector types. Bindings marked @ServiceScoped are cached per component instance. It
 * declares no modules of its own, and a parent installs BuilderModule to hand out its builder.
 */
package de.elmenex.imm;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ServiceComponent;

import de.elmenex.messeapp.core.gcm.GcmServiceInjector;
import de.elmenex.messeapp.core.solrarix.geofencing.presentation.service.GeoFenceServiceInjector;
import de.elmenex.messeapp.core.update.ServiceInjector;

@ServiceScoped
@Subcomponent
public abstract class BrandingServiceComponent implements ServiceComponent, GeneratedComponent, GcmServiceInjector, GeoFenceServiceInjector, ServiceInjector, de.elmenex.messeapp.core.gcm.FcmListenerServiceComponent {
  /**
   * Inherits build() and the method that binds the Service instance from ServiceComponentBuilder.
   */
  @Subcomponent.Builder
  public interface Builder extends ServiceComponentBuilder {}

  /** Installed in the parent component: hands out this subcomponent's builder. */
  @Module(subcomponents = BrandingServiceComponent.class)
  public interface BuilderModule {
    @Binds
    ServiceComponentBuilder bind(Builder builder);
  }
}
