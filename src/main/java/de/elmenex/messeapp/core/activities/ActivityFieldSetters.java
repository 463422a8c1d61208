/*
 * Each static method copies one dependency (settings, shortcut publisher, topic manager or update
 * manager) straight into the matching field of the given GarteToActivity, so code outside the
 * activity can fill it. No method checks its arguments: a null fieldValue is stored as it is, and
 * a null instance throws NullPointerException.
 */
package de.elmenex.messeapp.core.activities;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.TopicManager;

import app.topics.ShortcutPublisher;
import app.update.UpdateManager;

/**
 * Writes GarteToActivity fields directly, so those fields must not be private.
 */
public final class ActivityFieldSetters {
  public static void setSettings(GarteToActivity instance, AbstractAppSettings fieldValue) {
    instance.settings = fieldValue;
  }

  public static void setShortcutManager(GarteToActivity instance, ShortcutPublisher fieldValue) {
    instance.shortcutManager = fieldValue;
  }

  public static void setTopicManager(GarteToActivity instance, TopicManager fieldValue) {
    instance.topicManager = fieldValue;
  }

  public static void setUpdateManager(GarteToActivity instance, UpdateManager fieldValue) {
    instance.updateManager = fieldValue;
  }
}
