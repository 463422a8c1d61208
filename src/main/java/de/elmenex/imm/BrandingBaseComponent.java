/*
 * Declares the activity-retained Dagger subcomponent. Bindings scoped @ActivityRetainedScoped are
 * cached per instance and shared by every child component it builds. Its modules add view-model
 * keys and the retained-lifecycle binding, and through the builder modules of
 * BrandingActivityComponent and BrandingViewComponent they make both of those components its
 * children.
 */
package de.elmenex.imm;

import app.di3.ViewModelKeysModule;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt's activity-retained component: ActivityRetainedComponentManager builds it through the
 * singleton component's retainedComponentBuilder(); it hands out activity and view-model
 * component builders.
 */
@ActivityRetainedScoped
@Subcomponent(modules = {ViewModelKeysModule.class, BrandingActivityComponent.BuilderModule.class, BrandingViewComponent.BuilderModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class})
public abstract class BrandingBaseComponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  // Empty; build() and any other builder methods come from ActivityRetainedComponentBuilder.
  @Subcomponent.Builder
  public interface Builder extends ActivityRetainedComponentBuilder {}

  /** Installed in the parent component: hands out this subcomponent's builder. */
  @Module(subcomponents = BrandingBaseComponent.class)
  public interface BuilderModule {
    /**
     * Lets the parent hand out the generated builder under the generic
     * ActivityRetainedComponentBuilder type.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(Builder builder);
  }
}
