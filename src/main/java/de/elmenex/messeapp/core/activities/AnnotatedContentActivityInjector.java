/*
 * Contract for a component that fills an AnnotatedContentActivity's dependencies.
 */
package de.elmenex.messeapp.core.activities;

public interface AnnotatedContentActivityInjector {
  void injectAnnotatedContentActivity(AnnotatedContentActivity annotatedContentActivity);
}
