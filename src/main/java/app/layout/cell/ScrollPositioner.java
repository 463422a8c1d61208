/*
 * Derives horizontal edges from a RecyclerView and its LayoutManager to place cells. computeAnchor
 * and isOutside both branch on the Side in the spec's state, with LEFT as the default branch.
 */
package app.layout.cell;

import android.graphics.Point;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollPositioner {
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;

    public ScrollPositioner(RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    /**
     * Left padding comes from the RecyclerView and the right edge from the LayoutManager, e.g.
     * width 1080, right padding 40, left padding 20 gives 1020.
     */
    public int getContentWidth() {
        int rightEdge = getRightEdge();
        int leftPadding = getLeftPadding();
        return rightEdge - leftPadding;
    }

    public int getLeftPadding() {
        return recyclerView.getPaddingLeft();
    }

    public int getRightEdge() {
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    /**
     * An index of 0 or below counts as no position.
     */
    public static boolean hasPosition(CellState state) {
        return state.index > 0;
    }

    public int getTopPadding() {
        return layoutManager.getPaddingTop();
    }

    public Point computeAnchor(CellSpec cellSpec) {

        switch (cellSpec.state.side) {
            case RIGHT:
                return new Point(getRightEdge(), getTopPadding());
            case LEFT:
            default:
                return new Point(getLeftPadding(), getTopPadding());
        }
    }

    public static boolean isOutside(int left, int measuredWidth, int anchorOffsetX, int anchorX, CellSpec cellSpec) {
        // A positive state index equal to the spec position reports outside before any width
        // check.
        if (hasPosition(cellSpec.state) && cellSpec.position == cellSpec.state.index) {
            return true;
        }
        switch (cellSpec.state.side) {
            case RIGHT:
                // RIGHT cells extend leftward from left, e.g. left 300 and width 200 give 100,
                // outside when below anchorOffsetX.
                return left - measuredWidth < anchorOffsetX;
            case LEFT:
            default:
                return left + measuredWidth > anchorX;
        }
    }
}
