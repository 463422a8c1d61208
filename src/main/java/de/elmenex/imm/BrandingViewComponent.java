package de.elmenex.imm;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Abstract and empty; it contributes only the interfaces it implements.
 */
public abstract class BrandingViewComponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {}
