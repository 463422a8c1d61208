/*
 * Supplies the string that NetworkModule.INSTANCE.staticCdnUrl returns. It takes no inputs and
 * passes the result through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

public final class StaticCdnUrlFactory implements Provider<String> {
  @Override
  public String get() {
    return provideConstantString();
  }

  public static String provideConstantString() {
    return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.staticCdnUrl());
  }
}
