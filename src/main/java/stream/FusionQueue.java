/*
 * Extends SimpleQueue with requestFusion, which takes mode flags and returns an int.
 */
package stream;

public interface FusionQueue<T>
extends SimpleQueue<T> {
    int     requestFusion           (int modeFlags);
}
