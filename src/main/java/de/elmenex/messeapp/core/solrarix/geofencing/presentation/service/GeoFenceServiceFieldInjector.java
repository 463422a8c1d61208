/*
 * Static setters that each write one dependency straight into a GeoFenceService field: the
 * geofencing controller, a function returning the current time as a Long, and the topic manager.
 * Each call overwrites the field.
 */
package de.elmenex.messeapp.core.solrarix.geofencing.presentation.service;

import de.elmenex.messeapp.core.TopicManager;

import geofencing.GeoFencingController;

import kotlin.jvm.functions.Function0;

public final class GeoFenceServiceFieldInjector {
  public static void setGeoFencingManager(GeoFenceService instance, GeoFencingController arg) {
    instance.geoFencingManager = arg;
  }

  public static void setProvideCurrentTime(GeoFenceService instance, Function0<Long> arg) {
    instance.provideCurrentTime = arg;
  }

  public static void setTopicManager(GeoFenceService instance, TopicManager arg) {
    instance.topicManager = arg;
  }
}
