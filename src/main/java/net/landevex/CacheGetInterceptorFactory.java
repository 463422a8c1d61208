/*
 * Static factory returning a new CacheGetInterceptor on each call.
 */
package net.landevex;

import javax.inject.Provider;

public final class CacheGetInterceptorFactory {

  public static CacheGetInterceptor provideInterceptor() {
    return new CacheGetInterceptor();
  }
}
