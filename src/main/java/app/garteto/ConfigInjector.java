/*
 * Provides a static setter that stores a TopicManager in a GarteToParser's appContext field.
 */
package app.garteto;

import de.elmenex.messeapp.core.TopicManager;

public final class ConfigInjector {

  public ConfigInjector() {
  }

  public static void setConfig(GarteToParser instance, TopicManager config) {
    instance.appContext = config;
  }
}
