/*
 * Both get() and the static provideConstantString2 return NetworkModule.INSTANCE.backendBaseUrl
 * through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

/**
 * Has no dependencies. Every get() calls backendBaseUrl again.
 */
public final class BackendBaseUrlFactory implements Provider<String> {
  @Override
  public String get() {
    return provideConstantString2();
  }

  public static String provideConstantString2() {
    return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.backendBaseUrl());
  }
}
