/*
 * Builds a DayListAdapter through the inherited build and then hands it the filter map collected
 * by the builder's setters.
 */
package app.eventdates;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Provider;

public class DayListBuilder extends FilteredListBuilder<DayListBuilder, DayListAdapter> {
  @Override
  @NonNull
  public DayListAdapter build() {
    DayListAdapter adapter = super.build();
    // The map is passed by reference, so the adapter and this builder share it until the builder
    // is reset.
    adapter.setFilters(filters);
    return adapter;
  }

  @Deprecated
  @Override
  public DayListBuilder withDays(String... days) {
    // withDates forwards to withDays, so calling withDates with any non-null date on this builder
    // also throws.
    throw new UnsupportedOperationException("unsupported for days list");
  }

  @Inject
  DayListBuilder(Provider<DayListAdapter> prov) {
    super(prov);
  }
}
