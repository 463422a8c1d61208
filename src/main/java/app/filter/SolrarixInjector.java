/*
 * Sets a SolrarixFragment's package-visible config field directly, without going through an
 * injection component.
 */
package app.filter;

import de.elmenex.messeapp.core.AbstractAppSettings;

public final class SolrarixInjector {
  public static void injectConfig(final SolrarixFragment hallFragment, final AbstractAppSettings config) {
    hallFragment.config = config;
  }
}
