package app.list.scroll;

/**
 * Wraps a Bounds; create returns a new holder whose bounds are all zero.
 */
public class ViewportHolder {
    public Bounds bounds;

    public static ViewportHolder create() {
        ViewportHolder holder = new ViewportHolder();
        holder.bounds = Bounds.empty();
        return holder;
    }

    /** Same as create(). */
    public static ViewportHolder getDefault() {
        return create();
    }
}
