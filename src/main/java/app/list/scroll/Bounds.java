/*
 * Mutable integer rectangle; of takes left, right, top, bottom in that order, unlike the field
 * order, and empty leaves all four at 0.
 */
package app.list.scroll;

public class Bounds {
    public int left;
    public int top;
    public int bottom;
    public int right;

    public static Bounds of(int offsetLeft, int offsetRight, int offsetTop, int offsetBottom) {
        Bounds bounds = new Bounds();
        bounds.left = offsetLeft;
        bounds.right = offsetRight;
        bounds.top = offsetTop;
        bounds.bottom = offsetBottom;
        return bounds;
    }

    public static Bounds empty() {
        return new Bounds();
    }
}
