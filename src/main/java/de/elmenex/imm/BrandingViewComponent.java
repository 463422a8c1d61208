package de.elmenex.imm;

import app.inject.component.GeneratedComponentMarker;
import app.inject.scope.ViewComponentMarker;
import app.inject.viewmodel.ViewModelEntryPoints;

/**
 * Abstract and empty; it contributes only the interfaces it implements.
 */
public abstract class BrandingViewComponent implements ViewComponentMarker, ViewModelEntryPoints.ViewComponentViewModelProvider, GeneratedComponentMarker {}
