package app.task;

/**
 * Thrown inside a download task once it has been cancelled, to leave its work loop.
 */
public class TaskCancelledException extends Exception {
}
