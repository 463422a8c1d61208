/*
 * Supplies the DateGenerator returned by TimeProvider.INSTANCE.dateGenerator. It takes no inputs
 * and passes the result through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

public final class DateGeneratorFactory implements Provider<DateGenerator> {
  @Override
  public DateGenerator get() {
    return provideDateGenerator();
  }

  public static DateGenerator provideDateGenerator() {
    return ClassNameResolver.checkNotNull(TimeProvider.INSTANCE.dateGenerator());
  }
}
