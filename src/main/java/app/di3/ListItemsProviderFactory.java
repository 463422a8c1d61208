/*
 * Supplies a ListItemsProvider from an optional branded instance only, with no fallback provider.
 * It goes through AppointmentItemModule.Companion.provideAppointmentItemProvider, and the result
 * passes through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.list.ListItemsProvider;
import com.google.common.base.Optional;
import app.inject.ClassNameResolver;

public final class ListItemsProviderFactory implements Provider<ListItemsProvider> {
  private final Provider<Optional<ListItemsProvider>> brandedProvider;

  public ListItemsProviderFactory(Provider<Optional<ListItemsProvider>> brandedProvider) {
    this.brandedProvider = brandedProvider;
  }

  @Override
  public ListItemsProvider get() {
    return provideListItemsProvider(brandedProvider.get());
  }

  /**
   * What happens when the Optional is absent is decided inside the module call, not here.
   */
  public static ListItemsProvider provideListItemsProvider(Optional<ListItemsProvider> branded) {
    return ClassNameResolver.checkNotNull(AppointmentItemModule.Companion.provideAppointmentItemProvider(branded));
  }
}
