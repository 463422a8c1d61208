/*
 * The two sides a cell can anchor to.
 */
package app.layout.cell;

public enum Side {
    LEFT,RIGHT
}
