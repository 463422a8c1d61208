package de.elmenex.imm;

import app.customentity2.CustomEntity;
import app.di3.Branded;
import app.pages.AppComponent;
import app.publictransport.PublicTransportService;
import app.ralnezo.RalneZo;

import dagger.Binds;
import dagger.Module;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.list.cellmanager.CellManager;

import transit.vrs.VrsPublicTransportApi;

/**
 * The brand's implementations, which the branded modules of app.di3 prefer over the core ones:
 * the settings, the page manager with the home page, the public transport API and the list of
 * custom entities with its cells.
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

  @Binds
  @Branded
  abstract RalneZo bindCustomEntityList(CustomEntityList list);

  @Binds
  @Branded
  abstract CellManager<CustomEntity> bindCustomEntityCellManager(CustomEntityCellManager cellManager);
}
