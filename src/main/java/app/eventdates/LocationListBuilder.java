package app.eventdates;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds a LocationListAdapter and gives it a localized default title. The adapter takes no filter
 * map, so the inherited filter setters do not affect what it loads.
 */
public class LocationListBuilder extends FilteredListBuilder<LocationListBuilder, LocationListAdapter> {
  @NonNull
  @Override
  protected String getDefaultTitle() {
    return AppUtils.resString2(StringIds.locationsTitle);
  }

  @Inject
  LocationListBuilder(Provider<LocationListAdapter> prov) {
    super(prov);
  }
}
