/*
 * Holds a Side and an index, defaulting to LEFT and 0; copy puts both values into a new instance.
 */
package app.layout.cell;

public class CellState {
    public Side side = Side.LEFT;
    public int index = 0;

    public static CellState copy(CellState state) {
        CellState copy = new CellState();
        copy.side = state.side;
        copy.index = state.index;
        return copy;
    }
}
