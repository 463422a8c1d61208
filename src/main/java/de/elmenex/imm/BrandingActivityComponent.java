/*
 * Declares the activity-scoped Dagger subcomponent, whose concrete implementation Dagger generates
 * so that it implements every listed injector. Its modules add Hilt's activity bindings and the
 * default view-model factory bindings, and they include BrandingFragmentComponent.BuilderModule,
 * which makes the fragment component a child of this one. Instances come from the
 * ActivityComponentBuilder that BuilderModule binds. BrandingBaseComponent installs that module,
 * so each activity component is built from an activity-retained component. Bindings marked
 * @ActivityScoped are cached once per component instance, and FragmentComponentBuilderEntryPoint
 * is how FragmentComponentManager obtains builders for fragment components.
 */
package de.elmenex.imm;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;

import app.reader.ArticleActivityInjector;
import app.reader.ArticleViewInjector;
import app.reader.EditionActivityInjector;
import app.reader.EditionDetailInjector;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elmenex.imm.pageitem.BrandingAccountActivationActivityInjector;
import de.elmenex.imm.pageitem.BrandingProfileSettingsActivityInjector;
import de.elmenex.imm.pageitem.PageActivityInjector;
import de.elmenex.imm.pageitem.TermsActivityInjector;
import de.elmenex.imm.pageitem.TermsAndConditionsActivityInjector;
import de.elmenex.messeapp.core.activities.AccountActivationInjector;
import de.elmenex.messeapp.core.activities.ActivityInjector;
import de.elmenex.messeapp.core.activities.CoachMarkComponent;
import de.elmenex.messeapp.core.activities.CoachMarkInjector;
import de.elmenex.messeapp.core.activities.ContentActivityInjector;
import de.elmenex.messeapp.core.activities.ContentDetailActivityInjector;
import de.elmenex.messeapp.core.activities.ContentListActivityInjector;
import de.elmenex.messeapp.core.activities.CoreMainInjector;
import de.elmenex.messeapp.core.activities.DynamicContentActivityInjector;
import de.elmenex.messeapp.core.activities.DynamicContentListActivityInjector;
import de.elmenex.messeapp.core.activities.EditionInjector;
import de.elmenex.messeapp.core.activities.ExternalIntentComponent;
import de.elmenex.messeapp.core.activities.HomeAsUpActivityGeneratedInjector;
import de.elmenex.messeapp.core.activities.HomeAsUpActivityInjector;
import de.elmenex.messeapp.core.activities.HostActivityInjector;
import de.elmenex.messeapp.core.activities.LoadingScreenInjector;
import de.elmenex.messeapp.core.activities.LocationInjector;
import de.elmenex.messeapp.core.activities.MainActivityInjector;
import de.elmenex.messeapp.core.activities.AnnotatedContentActivityInjector;
import de.elmenex.messeapp.core.activities.MatchConnectionRequestInjector;
import de.elmenex.messeapp.core.activities.MatchInterestsInjector;
import de.elmenex.messeapp.core.activities.PageHostActivityInjector;
import de.elmenex.messeapp.core.activities.ProfileSettingsInjector;
import de.elmenex.messeapp.core.activities.RoutingGatePickerInjector;
import de.elmenex.messeapp.core.activities.AnnotatedLayoutActivityInjector;
import de.elmenex.messeapp.core.activities.TopicConfigActivityInjector;
import de.elmenex.messeapp.core.activities.HomeActivityHostInjector;
import de.elmenex.messeapp.core.activities.GarteToInjector;
import de.elmenex.messeapp.core.presentation.PresentationActivityInjector;
import de.elmenex.messeapp.core.presentation.appointments.edit.AppointmentEditActivityInjector;
import de.elmenex.messeapp.core.presentation.appointments.edit.AppointmentEditBaseInjector;
import de.elmenex.messeapp.core.presentation.itempicker.ItemPickerActivityInjector;
import de.elmenex.messeapp.core.presentation.itempicker.ItemPickerInjector;
import de.elmenex.messeapp.core.presentation.locationpicker.LocationPickerActivityInjector;
import de.elmenex.messeapp.core.presentation.locationpicker.LocationPickerInjector;
import de.elmenex.messeapp.core.presentation.profile.ProfileActivityInjector;
import de.elmenex.messeapp.core.presentation.profile.ProfileInjector;
import de.elmenex.messeapp.core.presentation.userpicker.UserPickerActivityInjector;
import de.elmenex.messeapp.core.presentation.userpicker.UserPickerInjector;
import de.elmenex.messeapp.core.selfiecam.PreviewHostActivityGeneratedInjector;
import de.elmenex.messeapp.core.selfiecam.CameraActivityGeneratedInjector;
import de.elmenex.messeapp.core.selfiecam.CameraActivity_GeneratedInjector;
import de.elmenex.messeapp.core.selfiecam.PreviewActivity_GeneratedInjector;

/**
 * Hilt's activity component (a Dagger subcomponent); what it offers is the set of interfaces it implements.
 * Activity code reaches injectors by casting the activity component: HiltActivityBase casts to
 * BaseActivityInjector and BrandingDashboardActivityBase casts to DashboardActivityInjector. When
 * the component is an instance of this class, dropping an interface from this list turns such a
 * cast into a ClassCastException at runtime, not a compile error. An injector added for a new
 * activity must therefore also be listed here. Order in the list has no effect. Naming an
 * interface twice is a compile error. Being abstract, the class need not implement the interface
 * methods; a concrete subclass must implement all of them.
 */
@ActivityScoped
@Subcomponent(modules = {BrandingFragmentComponent.BuilderModule.class, HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class})
public abstract class BrandingActivityComponent implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, BaseActivityInjector, DashboardActivityInjector, BrandingAccountActivationActivityInjector, PageActivityInjector, BrandingProfileSettingsActivityInjector, TermsActivityInjector, TermsAndConditionsActivityInjector, ActivityInjector, AccountActivationInjector, CoachMarkInjector, MainActivityInjector, CoreMainInjector, ExternalIntentComponent, CoachMarkComponent, HomeActivityHostInjector, HomeAsUpActivityInjector, HomeAsUpActivityGeneratedInjector, LoadingScreenInjector, DynamicContentActivityInjector, ContentActivityInjector, MatchConnectionRequestInjector, DynamicContentListActivityInjector, ContentDetailActivityInjector, MatchInterestsInjector, ContentListActivityInjector, LocationInjector, EditionInjector, TopicConfigActivityInjector, AnnotatedContentActivityInjector, AnnotatedLayoutActivityInjector, PageHostActivityInjector, GarteToInjector, ProfileSettingsInjector, RoutingGatePickerInjector, HostActivityInjector, ArticleActivityInjector, ArticleViewInjector, EditionDetailInjector, EditionActivityInjector, PresentationActivityInjector, AppointmentEditBaseInjector, AppointmentEditActivityInjector, ItemPickerInjector, ItemPickerActivityInjector, LocationPickerInjector, LocationPickerActivityInjector, ProfileInjector, ProfileActivityInjector, UserPickerInjector, UserPickerActivityInjector, CameraActivityGeneratedInjector, CameraActivity_GeneratedInjector, PreviewHostActivityGeneratedInjector, PreviewActivity_GeneratedInjector, de.elmenex.messeapp.core.activities.AccountActivityInjector, de.elmenex.messeapp.core.activities.NavHostActivityInjector, de.elmenex.messeapp.core.activities.NavHostInjector, de.elmenex.messeapp.core.activities.ProfileSettingsActivityInjector, de.elmenex.messeapp.core.activities.RoutingGatePickerActivityInjector, de.elmenex.imm.pageitem.KoelnTermsAndConditionsActivityInjector, de.elmenex.messeapp.core.activities.FullscreenActivityGeneratedInjector, de.elmenex.messeapp.core.activities.LoadingScreenActivityInjector, de.elmenex.messeapp.core.activities.GarteToActivityInjector {
  // Empty @Subcomponent.Builder: its methods all come from Hilt's ActivityComponentBuilder, which
  // takes the Activity as a bound instance before build(), so the current activity can be injected
  // anywhere inside this component. Dagger generates the implementation from those inherited
  // declarations. Changing the supertype changes which generic builder type BuilderModule can
  // bind.
  @Subcomponent.Builder
  public interface Builder extends ActivityComponentBuilder {}

  /** Installed in the parent component: hands out this subcomponent's builder. */
  @Module(subcomponents = BrandingActivityComponent.class)
  public interface BuilderModule {
    @Binds
    ActivityComponentBuilder bind(Builder builder);
  }
}
