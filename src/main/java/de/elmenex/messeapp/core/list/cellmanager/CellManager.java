package de.elmenex.messeapp.core.list.cellmanager;

import android.view.View;

import app.list.scroll.ViewportHolder;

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
    void bind(@NotNull View view, @NotNull T item);

    /**
     * @return style of list
     */
    @Nullable
    ViewportHolder createStyle();
}
