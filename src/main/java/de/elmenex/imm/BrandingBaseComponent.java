package de.elmenex.imm;

import app.inject.component.GeneratedComponentMarker;
import app.inject.scope.BaseComponentMarker;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Abstract and empty; it contributes only the interfaces it implements.
 */
public abstract class BrandingBaseComponent implements BaseComponentMarker, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.b_2.d_2, GeneratedComponentMarker {}
