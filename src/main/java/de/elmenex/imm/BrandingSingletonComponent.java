package de.elmenex.imm;

import javax.inject.Singleton;

import app.pages.ActionTarget;
import app.match.DataSourceProvider;
import app.fragment2.FragmentContextFix;
import app.inject.component.GeneratedComponentMarker;
import app.taltetra.Locatable;
import app.startup.SingletonInjector;

/**
 * When the application component is this class, BrandingApplicationBase's cast needs
 * BrandingApplicationInjector to stay listed.
 */
@Singleton
public abstract class BrandingSingletonComponent implements FragmentContextFix.ContextFixFlag, dagger.hilt.android.internal.managers.b_2.b_3, dagger.hilt.android.internal.managers.g_2.a_2, GeneratedComponentMarker, BrandingApplicationInjector, SingletonInjector, Locatable, DataSourceProvider, ActionTarget {}
