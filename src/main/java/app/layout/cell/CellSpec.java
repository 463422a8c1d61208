/*
 * Pairs a CellState with an int position. copy makes a new spec with the same position and its own
 * CellState copy, while of stores the given state as is and leaves position at 0.
 */
package app.layout.cell;

public class CellSpec {
    public CellState state;
    public int position;

    public static CellSpec copy(CellSpec original) {
        CellSpec copy = new CellSpec();
        copy.position = original.position;
        copy.state = CellState.copy(original.state);
        return copy;
    }

    public static CellSpec of(CellState state) {
        CellSpec cellSpec = new CellSpec();
        cellSpec.state = state;
        return cellSpec;
    }
}
