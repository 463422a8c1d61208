/*
 * Static factory returning a new ProgressInterceptor on each call.
 */
package net.landevex;

import javax.inject.Provider;

public final class ProgressInterceptorFactory {

  public static ProgressInterceptor create() {
    return new ProgressInterceptor();
  }
}
