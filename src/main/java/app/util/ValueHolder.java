/*
 * Wraps a single int that is set in the constructor and then only read.
 */
package app.util;

public class ValueHolder {
    private int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
