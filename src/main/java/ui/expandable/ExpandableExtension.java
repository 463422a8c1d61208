/*
 * Tracks which expandable rows of a FastAdapter list are open and inserts or removes their
 * subitems to match. Expanding inserts a parent's subitems right after it through a SubItemAdapter
 * and sets its expanded flag. Collapsing clears the flag on the parent and on every expanded
 * descendant met in the walk, then removes that many rows after the parent. New item sets and
 * filtering collapse everything, changed ranges collapse their expanded items, clicks toggle, and
 * the open set is saved and restored as identifier strings in a Bundle. initialize must run first,
 * since every other method reads the stored adapter.
 */
package ui.expandable;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import adapters.AdapterItem;
import adapters.ExpandableItem;
import adapters.FastAdapter;
import adapters.FastAdapterExtension;
import adapters.Identifiable;
import adapters.ItemAdapter;
import adapters.SubItem;
import adapters.SubItemAdapter;
import predicates.ItemPredicate;

import java.util.ArrayList;
import java.util.List;

public class ExpandableExtension<Item extends AdapterItem> implements FastAdapterExtension<Item> {
    /**
     * When true, a click on an item with subitems also collapses the other expanded items that
     * getExpandedSiblingPositions returns.
     */
    private boolean collapseOnExpand = false;
    private FastAdapter<Item> fastAdapter;
    private SparseIntArray levelCounts = new SparseIntArray();

    @Override
    public ExpandableExtension<Item> initialize(FastAdapter<Item> fastAdapter) {
        // Every other method dereferences this field, so calling them before initialize throws a
        // NullPointerException.
        this.fastAdapter = fastAdapter;
        return this;
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, String tag) {
        if (savedInstanceState == null) {
            return;
        }

        // The key must match onSaveInstanceState's "bundle_expanded" plus tag; the tag keeps
        // several lists in one Bundle apart.
        final ArrayList<String> expandedItems = savedInstanceState.getStringArrayList("bundle_expanded" + tag);
        int size = fastAdapter.getItemCount();
        for (int position = 0; position < size; position++) {
            // Identifiers are compared as strings because onSaveInstanceState stored them with
            // String.valueOf.
            String identifier = String.valueOf(fastAdapter.getItem(position).getIdentifier());
            // If nothing was saved under the key, expandedItems is null and no item is expanded.
            if (expandedItems != null && expandedItems.contains(identifier)) {
                expandQuietly(position);
                // Expanding inserts subitems after this position, so the count is read again. With
                // A (saved) and B, expanding A's two subitems raises the count from 2 to 4, and
                // the loop walks those subitems, letting nested saved items open too, before it
                // reaches B at 3.
                size = fastAdapter.getItemCount();
            }
        }
    }

    @Override
    public void onItemsSet(List<Item> items, boolean isChangeRequest) {
        // Collapses without notifying, so no row-change calls are made for the previously expanded
        // rows.
        collapseAll(false);
    }

    @Override
    public void onItemRangeChanged(int position, int itemCount, Object payload) {
        // Walks backwards so that removing a later item's subitems does not shift the earlier
        // positions still to visit; position 2 with count 3 visits 4, 3, then 2.
        for (int i = position + itemCount - 1; i >= position; i--) {
            Item item = fastAdapter.getItem(i);
            if (item instanceof ExpandableItem && ((ExpandableItem) item).isExpanded()) {
                collapseQuietly(i);
            }
        }
    }

    @Override
    public void onItemRangeInserted(int position, int itemCount) {
    }

    @Override
    public void onItemRangeRemoved(int position, int itemCount) {
    }

    @Override
    public void onClear() {
    }

    @Override
    public boolean onClick(@NonNull View v, int pos, @NonNull FastAdapter<Item> fastAdapter, @NonNull Item item) {
        if (item instanceof ExpandableItem) {
            ExpandableItem expandableItem = (ExpandableItem) item;
            // Toggles only when the item reports subitems and the list exists; other clicks leave
            // the list unchanged.
            if (expandableItem.hasSubItems() && expandableItem.getSubItems() != null) {
                toggle(pos);
            }
        }

        if (collapseOnExpand && item instanceof ExpandableItem) {
            ExpandableItem expandableItem = (ExpandableItem) item;

            if (expandableItem.getSubItems() != null && expandableItem.getSubItems().size() > 0) {
                int[] alsoExpanded = getExpandedSiblingPositions(pos);
                // Works from the end of the array and skips the clicked position; each sibling is
                // collapsed with notification.
                for (int i = alsoExpanded.length - 1; i >= 0; --i) {
                    int rev = alsoExpanded[i];
                    if (rev != pos) {
                        collapse(rev, true);
                    }
                }
            }
        }

        // Always returns false, whether or not anything was toggled.
        return false;
    }

    @Override
    public boolean onLongClick(View v, int pos, FastAdapter<Item> fastAdapter, Item item) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event, int pos, FastAdapter<Item> fastAdapter, Item item) {
        return false;
    }

    @Override
    public void onPerformFiltering(CharSequence constraint) {
        // Filtering starts from a fully collapsed list, without notifications.
        collapseAll(false);
    }

    /**
     * Collapse an expandable item
     *
     * @param position the global position, which should be collapsed
     */
    public void collapseQuietly(int position) {
        // Same as collapse, but without the notifyItemChanged call for the parent row.
        collapse(position, false);
    }

    /**
     * Expands an expandable item without notifying the FastAdapter
     */
    public void expandQuietly(int position) {
        expand(position, false);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, String tag) {
        if (savedInstanceState == null) {
            return;
        }

        // Collects each expanded row's identifier as a string, in adapter order, so
        // onRestoreInstanceState can match them back in the same form.
        ArrayList<String> expandedItems = new ArrayList<>();
        for (int i = 0; i < fastAdapter.getItemCount(); i++) {
            Identifiable item = fastAdapter.getItem(i);
            if (item instanceof ExpandableItem && ((ExpandableItem) item).isExpanded()) {
                expandedItems.add(String.valueOf(item.getIdentifier()));
            }
        }
        savedInstanceState.putStringArrayList("bundle_expanded" + tag, expandedItems);
    }

    /**
     * Collapse an open expandable item
     *
     * @param position     the global position, which should be collapsed
     * @param notifyItemChanged if true it notifies the fastAdapter about changes
     */
    public void collapse(int position, final boolean notifyItemChanged) {
        // A one-element array so the anonymous predicate can add to the count; a captured local
        // int could not be reassigned.
        final int[] removedSubItems = new int[]{0};
        fastAdapter.iterate(new ItemPredicate<Item>() {
            // Holds every item collapsed during this walk, so subitems of nested expanded items
            // still count as inside the subtree.
            ArraySet<AdapterItem> expandedParents = new ArraySet<>();

            @Override
            public boolean apply(@NonNull ItemAdapter<Item> adapter, int index, @NonNull Item item, int relativeIndex) {
                // Entries with relativeIndex -1 are passed over without counting.
                if (relativeIndex == -1) {
                    return false;
                }

                if (expandedParents.size() > 0 && item instanceof SubItem) {
                    AdapterItem parent = ((SubItem) item).getParent();
                    if (parent == null || !expandedParents.contains(parent)) {
                        // A subitem whose parent is null or was not collapsed in this pass lies
                        // outside the collapsed subtree, and the predicate answers true for it.
                        return true;
                    }
                }

                if (item instanceof ExpandableItem) {
                    ExpandableItem expandableItem = (ExpandableItem) item;
                    // A non-expanded item adds nothing; if it is the item at position itself,
                    // nothing is removed below it.
                    if (!expandableItem.isExpanded()) {
                        return false;
                    }
                    expandableItem.setExpanded(false);

                    if (expandableItem.getSubItems() != null) {
                        // A parent with 2 subitems, one of which is expanded with 3 of its own,
                        // sums to 5, so the 5 rows after the parent are removed.
                        removedSubItems[0] += expandableItem.getSubItems().size();
                        expandedParents.add(item);
                    }
                }
                return false;
            }
        }, position, true);

        ItemAdapter<Item> adapter = fastAdapter.getAdapter(position);
        // Rows are removed only when the adapter owning the position is a SubItemAdapter.
        if (adapter != null && adapter instanceof SubItemAdapter) {
            ((SubItemAdapter) adapter).removeRange(position + 1, removedSubItems[0]);
        }

        if (notifyItemChanged) {
            // Only the parent row is notified here; the removed rows are not.
            fastAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Collapse all expanded items
     *
     * @param notifyItemChanged if true it notifies the fastAdapter about the change
     */
    public void collapseAll(boolean notifyItemChanged) {
        int[] expandedPositions = getExpandedPositions();
        // Collapses from the highest position down. With expanded items at 1 and 5, collapsing 1
        // first would remove rows and move the item at 5 to a lower position.
        for (int i = expandedPositions.length - 1; i >= 0; --i) {
            collapse(expandedPositions[i], notifyItemChanged);
        }
    }

    /**
     * Inserts the subitems of an unexpanded item directly after it and marks it expanded,
     * optionally notifying the parent row. An item that is null, not expandable or already
     * expanded is left untouched.
     */
    public void expand(int position, boolean notifyItemChanged) {
        Item item = fastAdapter.getItem(position);
        if (item != null && item instanceof ExpandableItem) {
            ExpandableItem expandableItem = (ExpandableItem) item;
            if (expandableItem.isExpanded()) {
                return;
            }

            // A null or empty subitem list leaves the item collapsed, so this method never marks
            // an empty group expanded.
            if (expandableItem.getSubItems() != null && expandableItem.getSubItems().size() > 0) {
                ItemAdapter<Item> adapter = fastAdapter.getAdapter(position);
                if (adapter != null && adapter instanceof SubItemAdapter) {
                    ((SubItemAdapter) adapter).addAll(position + 1, expandableItem.getSubItems());
                }

                expandableItem.setExpanded(true);
                if (notifyItemChanged) {
                    fastAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Scans every current row and returns the positions of expanded items in ascending order,
     * copied from a boxed list into an int array.
     */
    public int[] getExpandedPositions() {
        ArrayList<Integer> expandedPositions = new ArrayList<>();

        for (int i = 0, size = fastAdapter.getItemCount(); i < size; i++) {
            Item item = fastAdapter.getItem(i);
            if (item instanceof ExpandableItem && ((ExpandableItem) item).isExpanded()) {
                expandedPositions.add(i);
            }
        }

        final int[] res = new int[expandedPositions.size()];
        for (int i = 0, size = res.length; i < size; i++) {
            res[i] = expandedPositions.get(i);
        }

        return res;
    }

    /**
     * Positions of expanded parents, other than the item at the given position
     */
    public int[] getExpandedParentPositions(int position) {
        // An ArraySet, so a parent reached through more than one subitem is stored once.
        ArraySet<Integer> expandedPositions = new ArraySet<>();
        Item itemAtPos = fastAdapter.getItem(position);
        for (int i = 0, len = fastAdapter.getItemCount(); i < len; i++) {
            Item item = fastAdapter.getItem(i);
            // For each subitem whose parent is expanded, the index jumps ahead by the parent's
            // subitem count so the rest of that group is not rescanned. The parent's global
            // position is recorded unless the parent is the item at position.
            if (item instanceof SubItem) {
                AdapterItem parent = ((SubItem) item).getParent();
                if (parent instanceof ExpandableItem) {
                    ExpandableItem expandable = (ExpandableItem) parent;
                    if (expandable.isExpanded()) {
                        i += expandable.getSubItems().size();
                        if (parent != itemAtPos) {
                            expandedPositions.add(((FastAdapter) fastAdapter).getGlobalPosition(parent));
                        }
                    }
                }
            }
        }

        final int[] res = new int[expandedPositions.size()];
        for (int i = 0, size = res.length; i < size; i++) {
            res[i] = expandedPositions.valueAt(i);
        }

        return res;
    }

    /**
     * Positions of expanded siblings of the item; falls back to the expanded parents
     * if the item has no expandable parent
     */
    public int[] getExpandedSiblingPositions(int position) {
        Item item = fastAdapter.getItem(position);
        // Top-level items and items under a non-expandable parent get the expanded-parent result
        // instead.
        if (!(item instanceof SubItem)) {
            return getExpandedParentPositions(position);
        }

        AdapterItem parent = ((SubItem) item).getParent();
        if (!(parent instanceof ExpandableItem)) {
            return getExpandedParentPositions(position);
        }

        List<Integer> expandedPositions = new ArrayList<>();
        ExpandableItem expandable = (ExpandableItem) parent;
        // For a parent with subitems X, Y and Z, where Y and Z are expanded, asking at X returns
        // the global positions of Y and Z.
        for (Object obj : expandable.getSubItems()) {
            if (obj instanceof ExpandableItem && ((ExpandableItem) obj).isExpanded()) {
                // The item itself is excluded by identity.
                if (obj != item) {
                    expandedPositions.add(((FastAdapter) fastAdapter).getGlobalPosition((AdapterItem) obj));
                }
            }
        }

        final int[] res = new int[expandedPositions.size()];
        for (int i = 0, size = res.length; i < size; i++) {
            res[i] = expandedPositions.get(i);
        }

        return res;
    }

    public void toggle(int position) {
        Item item = fastAdapter.getItem(position);
        // Expanded items collapse; anything else goes to expand, which ignores items that are not
        // expandable or have no subitems. Neither path notifies the adapter.
        if (item instanceof ExpandableItem && ((ExpandableItem) item).isExpanded()) {
            collapseQuietly(position);
        } else {
            expandQuietly(position);
        }
    }
}
