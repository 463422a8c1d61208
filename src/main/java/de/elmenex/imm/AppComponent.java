/*
 * Defines the root dependency graph: a singleton-scoped Dagger component that merges the bindings
 * of every listed module and exposes them through the methods inherited from
 * BrandingSingletonComponent and the three entry-point interfaces it implements. Bindings marked
 * @Singleton in those modules are created at most once per component instance, so sharing them
 * requires keeping one instance. The component can be created only through its nested builder,
 * which receives ContextModule before build() assembles the graph.
 */
package de.elmenex.imm;

import javax.inject.Singleton;

import app.di3.AppSettingsModule;
import app.taltetra.MapIconEntryPoint;
import app.di3.AppointmentItemModule;
import app.di3.BrandedAppComponentModule;
import app.di3.BrandedItemFetcherModule;
import app.di3.BrandedSuggestionSourceModule;
import app.di3.BrandedLoaderFactoryModule;
import app.di3.BrandedStringListProviderModule;
import app.di3.BrandedLoginHandlerModule;
import app.di3.BrandedResultSourceModule;
import app.di3.BrandedShortcutSourceModule;
import app.di3.BrandedLinkHandlerModule;
import app.di3.CoreBindingsModule;
import app.di3.CoreModule;
import app.di3.CustomEntitiesModule;
import app.di3.GeoFencingModule;
import app.di3.IdGeneratorModule;
import app.di3.LocalSelectorModule;
import app.di3.NetworkModule;
import app.di3.OptionalBrandedModule;
import app.di3.PublicTransportModule;
import app.di3.RealmModule2;
import app.di3.ReminderModule;
import app.di3.TimeProvider;
import app.di4.DispatcherModule;
import app.di4.ScopeModule;
import app.geofence3.GeofenceModule;
import app.inject.context.ContextModule;
import de.elmenex.messeapp.core.CoreEntryPoint;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;

/**
 * The application's singleton component. dagger-compiler generates DaggerAppComponent from it,
 * which BrandingApplicationBase builds with the application's ContextModule. Activity-retained
 * and service components hang below it through the builder modules; the brand's own bindings
 * come from BrandingComponentModule. AppGlobals reaches the component as CoreEntryPoint, the
 * fragment bases through Hilt's FragmentGetContextFix as its entry point.
 */
@Singleton
@Component(modules = {
    ContextModule.class,
    HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
    BrandingBaseComponent.BuilderModule.class,
    BrandingServiceComponent.BuilderModule.class,
    BrandingComponentModule.class,
    CoreBindingsModule.class,
    NetworkModule.class,
    RealmModule2.class,
    IdGeneratorModule.class,
    TimeProvider.class,
    AppSettingsModule.class,
    AppointmentItemModule.class,
    BrandedAppComponentModule.class,
    BrandedItemFetcherModule.class,
    BrandedSuggestionSourceModule.class,
    BrandedLoaderFactoryModule.class,
    BrandedStringListProviderModule.class,
    BrandedLoginHandlerModule.class,
    BrandedResultSourceModule.class,
    BrandedShortcutSourceModule.class,
    BrandedLinkHandlerModule.class,
    CoreModule.class,
    CustomEntitiesModule.class,
    GeoFencingModule.class,
    LocalSelectorModule.class,
    OptionalBrandedModule.class,
    PublicTransportModule.class,
    ReminderModule.class,
    GeofenceModule.class,
    DispatcherModule.class,
    ScopeModule.class,
})
public abstract class AppComponent extends BrandingSingletonComponent
    implements CoreEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, MapIconEntryPoint {

  // Dagger implements this interface. ContextModule is the only module handed in, so every other
  // listed module must be one Dagger can create or use without a supplied instance.
  @Component.Builder
  public interface Builder {
    /**
     * Returns the builder so the call can chain into build(). A null argument fails here, because
     * Dagger's generated setters check for null.
     */
    Builder contextModule(ContextModule contextModule);

    /**
     * Returns a new component. Missing or duplicate bindings are reported at compile time, not by
     * this call. Each call yields a separate graph with its own singletons.
     */
    AppComponent build();
  }
}
