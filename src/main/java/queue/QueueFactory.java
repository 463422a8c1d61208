/*
 * Returns a new, empty queue backed by a LinkedList on each call, for any element type.
 */
package queue;

import java.util.LinkedList;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;

public final class QueueFactory {
    @NotNull
    public static final <T> Queue<T> newQueue() {
        return new LinkedList<>();
    }
}
