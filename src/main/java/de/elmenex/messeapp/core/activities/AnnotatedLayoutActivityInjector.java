/*
 * Contract for a component that fills an AnnotatedLayoutActivity's dependencies.
 */
package de.elmenex.messeapp.core.activities;

public interface AnnotatedLayoutActivityInjector {
  void injectAnnotatedLayoutActivity(AnnotatedLayoutActivity annotatedLayoutActivity);
}
