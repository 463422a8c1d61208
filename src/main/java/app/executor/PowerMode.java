/*
 * The power settings that callers pass to ExecutorFactory.create.
 */
package app.executor;

public enum PowerMode {
  LOW_POWER,
  HIGH_SPEED,
}
