package de.elmenex.messeapp.core.list.cellmanager;

import android.view.View;

import app.list.scroll.ViewportHolder;

import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Link cell's view and data, specify cell view resource.
 */
public interface CellManager<T> {

    /**
     * Get cell's view layout resources id.
     *
     * @return layout id
     */
    int getLayoutResId();

    /**
     * Bind data to view.
     *
     * @param view view for binding data
     * @param item data source for bind
     */
    void bindView(@NotNull View view, @NotNull T item);

    /**
     * @return style of list
     */
    @Nullable
    default ViewportHolder createStyle() {
        return null;
    }

    /**
     * The cell showing the item was tapped; cells without an action ignore it.
     */
    default void onItemClick(@NotNull View view, @NotNull T item) {
    }

    /**
     * Adds the item's actions to the options.
     *
     * @return the id of the cell's action menu, 0 for none
     */
    default int configureOptions(@NotNull CellOptions options, @NotNull T item) {
        return 0;
    }

    /**
     * Runs the chosen action on the item and completes the callback when done.
     */
    default void onItemAction(int actionId, @NotNull T item, @NotNull RecyclerController.ItemCallback callback) {
        callback.onComplete();
    }
}
