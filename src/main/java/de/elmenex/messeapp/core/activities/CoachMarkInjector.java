/*
 * Contract for a component that fills a CoachMarkActivity's dependencies.
 */
package de.elmenex.messeapp.core.activities;

public interface CoachMarkInjector {
  void injectCoachMark(CoachMarkActivity coachMarkActivity);
}
