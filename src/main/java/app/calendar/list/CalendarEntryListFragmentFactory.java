package app.calendar.list;

import app.pages.AppComponent;

import sponsor.SponsorBannerProvider;

public final class CalendarEntryListFragmentFactory {

  /**
   * Each call builds a new fragment whose sortMode stays null until setSortMode is called.
   */
  public static CalendarEntryListFragment create(
      AppComponent appComponent, SponsorBannerProvider sponsorBannerProvider) {
    return new CalendarEntryListFragment(appComponent, sponsorBannerProvider);
  }
}
