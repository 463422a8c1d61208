/*
 * A contract for objects that are bound to a PageManager and expose a PageItemBubbler state.
 */
package app.pages;

import org.jetbrains.annotations.NotNull;

public interface ActionTarget {
    void bind(@NotNull PageManager pm);
    @NotNull PageItemBubbler getState();
}
