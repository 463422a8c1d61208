package de.elmenex.messeapp.core.activities;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.TopicManager;

import app.topics.ShortcutPublisher;
import app.update.UpdateManager;

/**
 * Writes GarteToActivity fields directly, so those fields must not be private; go by the
 * field each body sets, not the method name.
 */
public final class ActivityFieldSetters {
  public static void setCore(GarteToActivity instance, AbstractAppSettings fieldValue) {
    instance.settings = fieldValue;
  }

  public static void setTracker(GarteToActivity instance, ShortcutPublisher fieldValue) {
    instance.shortcutManager = fieldValue;
  }

  public static void setSettings(GarteToActivity instance, TopicManager fieldValue) {
    instance.topicManager = fieldValue;
  }

  public static void setDataStore(GarteToActivity instance, UpdateManager fieldValue) {
    instance.updateManager = fieldValue;
  }
}
