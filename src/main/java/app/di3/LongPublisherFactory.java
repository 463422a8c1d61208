/*
 * Supplies a Function0 of Long taken from TimeProvider.INSTANCE.timeMillisProvider and passed
 * through ClassNameResolver.checkNotNull. Callers invoke the function to get each value.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import kotlin.jvm.functions.Function0;

public final class LongPublisherFactory implements Provider<Function0<Long>> {
  @Override
  public Function0<Long> get() {
    return provideLongPublisher();
  }

  public static Function0<Long> provideLongPublisher() {
    return ClassNameResolver.checkNotNull(TimeProvider.INSTANCE.timeMillisProvider());
  }
}
