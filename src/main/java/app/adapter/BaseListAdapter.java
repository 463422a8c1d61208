/*
 * Abstract RecyclerView adapter that takes its item count from the subclass's getItems() list;
 * subclasses own the list storage and still create and bind their view holders.
 */
package app.adapter;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract @NotNull List<T> getItems();
    public abstract void setItems(@NotNull List<? extends T> items);

    @Override
    public int getItemCount() {
        return getItems().size();
    }
}
