package de.elmenex.imm;

import app.inject.component.GeneratedComponentMarker;
import app.inject.scope.ServiceComponentMarker;

import de.elmenex.messeapp.core.gcm.GcmServiceInjector;
import de.elmenex.messeapp.core.solrarix.geofencing.presentation.service.GeoFenceServiceInjector;
import de.elmenex.messeapp.core.update.ServiceInjector;

/**
 * Service code casts its component to one of these injectors; an unlisted injector fails only at
 * runtime.
 */
public abstract class BrandingServiceComponent implements ServiceComponentMarker, GeneratedComponentMarker, GcmServiceInjector, GeoFenceServiceInjector, ServiceInjector {}
