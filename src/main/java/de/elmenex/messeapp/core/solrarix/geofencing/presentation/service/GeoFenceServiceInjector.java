/*
 * Component type that BaseGeoFenceService.inject casts to, passing itself as GeoFenceService.
 */
package de.elmenex.messeapp.core.solrarix.geofencing.presentation.service;

public interface GeoFenceServiceInjector {
  void inject(GeoFenceService geoFenceService);
}
