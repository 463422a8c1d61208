/*
 * Supplies an android.icu Calendar from TimeProvider.INSTANCE.createCalendar with no inputs,
 * passed through ClassNameResolver.checkNotNull.
 */
package app.di3;

import android.icu.util.Calendar;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

public final class CalendarFactory implements Provider<Calendar> {
  @Override
  public Calendar get() {
    return provideCalendar();
  }

  public static Calendar provideCalendar() {
    return ClassNameResolver.checkNotNull(TimeProvider.INSTANCE.createCalendar());
  }
}
