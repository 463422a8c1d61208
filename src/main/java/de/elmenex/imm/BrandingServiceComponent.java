package de.elmenex.imm;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ServiceComponent;

import de.elmenex.messeapp.core.gcm.GcmServiceInjector;
import de.elmenex.messeapp.core.solrarix.geofencing.presentation.service.GeoFenceServiceInjector;
import de.elmenex.messeapp.core.update.ServiceInjector;

/**
 * Service code casts its component to one of these injectors; an unlisted injector fails only at
 * runtime.
 */
public abstract class BrandingServiceComponent implements ServiceComponent, GeneratedComponent, GcmServiceInjector, GeoFenceServiceInjector, ServiceInjector {}
