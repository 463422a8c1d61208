/*
 * Declares an empty package-private class whose only constructor does nothing.
 */
package app.math;

class Placeholder {
    public Placeholder() {
    }
}
