/*
 * Supplies the SubeventTextProvider nested in SubeventReminderService from an optional branded
 * instance only. It goes through ReminderModule.ReminderMessageProvider.provideReminderMessage and
 * returns the result through ClassNameResolver.checkNotNull.
 */
package app.di3;

import de.elmenex.messeapp.core.favorites.SubeventReminderService;

import javax.inject.Provider;

import com.google.common.base.Optional;
import app.inject.ClassNameResolver;

public final class SubeventReminderFactory implements Provider<SubeventReminderService.SubeventTextProvider> {
  private final Provider<Optional<SubeventReminderService.SubeventTextProvider>> brandedProvider;

  public SubeventReminderFactory(
      Provider<Optional<SubeventReminderService.SubeventTextProvider>> brandedProvider) {
    this.brandedProvider = brandedProvider;
  }

  @Override
  public SubeventReminderService.SubeventTextProvider get() {
    return provideSubeventReminder(brandedProvider.get());
  }

  public static SubeventReminderService.SubeventTextProvider provideSubeventReminder(
      Optional<SubeventReminderService.SubeventTextProvider> branded) {
    // There is no fallback provider here, so an absent Optional is left entirely to the module
    // call.
    return ClassNameResolver.checkNotNull(ReminderModule.ReminderMessageProvider.provideReminderMessage(branded));
  }
}
