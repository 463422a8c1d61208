package app.di3;

import de.elmenex.messeapp.core.favorites.SubeventReminderService;

import javax.inject.Provider;

import branding.BrandedInstance;
import app.inject.ClassNameResolver;

/**
 * Only a branded instance is supplied, with no fallback provider. Whatever
 * provideSubeventTextProvider returns for it goes through checkNotNull.
 */
public final class SubeventReminderFactory implements Provider<SubeventReminderService.SubeventTextProvider> {
  private final Provider<BrandedInstance<SubeventReminderService.SubeventTextProvider>> brandedProvider;

  public SubeventReminderFactory(
      Provider<BrandedInstance<SubeventReminderService.SubeventTextProvider>> brandedProvider) {
    this.brandedProvider = brandedProvider;
  }

  @Override
  public SubeventReminderService.SubeventTextProvider get() {
    return provideSubeventReminder(brandedProvider.get());
  }

  public static SubeventReminderService.SubeventTextProvider provideSubeventReminder(
      BrandedInstance<SubeventReminderService.SubeventTextProvider> branded) {
    return ClassNameResolver.checkNotNull(ReminderModule.instance.provideSubeventTextProvider(branded));
  }
}
