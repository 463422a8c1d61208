/*
 * Declares the @Singleton application component type. It implements BrandingApplicationInjector,
 * which BrandingApplicationBase casts to, FragmentContextFix.ContextFixFlag, and the entry points
 * for building activity-retained and service components.
 */
package de.elmenex.imm;

import javax.inject.Singleton;

import app.pages.ActionTarget;
import app.match.DataSourceProvider;
import app.fragment2.FragmentContextFix;
import dagger.hilt.internal.GeneratedComponent;
import app.taltetra.Locatable;
import app.startup.SingletonInjector;

@Singleton
public abstract class BrandingSingletonComponent implements FragmentContextFix.ContextFixFlag, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent, BrandingApplicationInjector, SingletonInjector, Locatable, DataSourceProvider, ActionTarget {}
