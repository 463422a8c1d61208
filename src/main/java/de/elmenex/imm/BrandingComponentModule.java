package de.elmenex.imm;

import app.di3.Branded;
import app.pages.AppComponent;
import app.publictransport.PublicTransportService;

import dagger.Binds;
import dagger.Module;

import de.elmenex.messeapp.core.AbstractAppSettings;

import transit.vrs.VrsPublicTransportApi;

/**
 * The brand's implementations, which the branded modules of app.di3 prefer over the core ones:
 * the settings, the page manager with the home page, and the public transport API.
 */
@Module
public abstract class BrandingComponentModule {

  @Binds
  @Branded
  abstract AbstractAppSettings bindAppSettings(EventAppConfig appConfig);

  @Binds
  @Branded
  abstract AppComponent bindPageManager(HomePageItemProvider homePageItemProvider);

  @Binds
  @Branded
  abstract PublicTransportService bindPublicTransportService(VrsPublicTransportApi api);
}
