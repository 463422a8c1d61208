package de.elmenex.imm;

import app.di3.ViewModelModule;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Hilt's view-model component, built per ViewModel by the view-model factories; it carries the
 * view-model map entry point.
 */
@ViewModelScoped
@Subcomponent(modules = {ViewModelModule.class, HiltWrapper_HiltViewModelFactory_ViewModelModule.class})
public abstract class BrandingViewComponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  @Subcomponent.Builder
  public interface Builder extends ViewModelComponentBuilder {}

  /** Installed in the parent component: hands out this subcomponent's builder. */
  @Module(subcomponents = BrandingViewComponent.class)
  public interface BuilderModule {
    @Binds
    ViewModelComponentBuilder bind(Builder builder);
  }
}
