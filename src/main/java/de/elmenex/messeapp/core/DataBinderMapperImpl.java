/*
 * Turns a layout id plus an inflated root view into the matching generated binding object for six
 * layouts. layoutIdMap translates layout resource ids into case numbers 1 to 6. getDataBinder then
 * checks the root view's tag against the expected tag string before constructing the binding.
 * LayoutIdHolder gives the reverse lookup from tag string to layout id, and BrIdHolder maps
 * binding ids to property names. collectDependencies returns the androidx base adapters mapper as
 * a dependency.
 */
package de.elmenex.messeapp.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CardContentBindingImpl;
import binding.FragmentTicketGuardUnlockMethodBinding;
import app.binding.GlobalSearchBinding;
import app.binding.ImageOverlayBindingImpl;
import app.binding.ScrollContentBinding;
import app.binding.TextDrawableBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource ids to case numbers; an absent key reads as 0, which getDataBinder
     * treats as an unknown layout.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(6);

    static {
        layoutIdMap.put(LayoutIds.FRAGMENT_GLOBAL_SEARCH_LISTS, 1);
        layoutIdMap.put(LayoutIds.FRAGMENT_TICKET_GUARD_UNLOCK_METHOD, 2);
        layoutIdMap.put(LayoutIds.GLOBAL_SEARCH_OVERLAY_CONTAINER, 3);
        layoutIdMap.put(LayoutIds.GLOBAL_SEARCH_OVERLAY_ITEM, 4);
        layoutIdMap.put(LayoutIds.GLOBAL_SEARCH_OVERLAY_TOGGLE, 5);
        layoutIdMap.put(LayoutIds.ITEM_TICKET_GUARD_UNLOCK_METHOD, 6);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, LayoutIds.GLOBAL_SEARCH_OVERLAY_ITEM yields 4, which builds a
        // TextDrawableBindingImpl once the tag matches.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // An untagged root view of a known layout throws rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each layout accepts only its tag ending in _0; any other tag throws
            // IllegalArgumentException naming the layout and the tag received.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/fragment_global_search_lists_0".equals(tag)) {
                        return new GlobalSearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_global_search_lists is invalid. Received: " + tag);
                case 2:
                    if ("layout/fragment_ticket_guard_unlock_method_0".equals(tag)) {
                        return new FragmentTicketGuardUnlockMethodBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ticket_guard_unlock_method is invalid. Received: " + tag);
                case 3:
                    if ("layout/global_search_overlay_container_0".equals(tag)) {
                        return new ScrollContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for global_search_overlay_container is invalid. Received: " + tag);
                case 4:
                    if ("layout/global_search_overlay_item_0".equals(tag)) {
                        return new TextDrawableBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for global_search_overlay_item is invalid. Received: " + tag);
                case 5:
                    if ("layout/global_search_overlay_toggle_0".equals(tag)) {
                        return new ImageOverlayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for global_search_overlay_toggle is invalid. Received: " + tag);
                case 6:
                    if ("layout/item_ticket_guard_unlock_method_0".equals(tag)) {
                        return new CardContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_ticket_guard_unlock_method is invalid. Received: " + tag);
            }
        }
        // Reached only for layout ids absent from layoutIdMap.
        return null;
    }

    @Override
    public int getLayoutId(String key) {
        Integer tmpVal;
        // Returns 0 for a null key or an unknown tag string; otherwise the value found, e.g.
        // "layout/global_search_overlay_item_0" yields LayoutIds.GLOBAL_SEARCH_OVERLAY_ITEM.
        if (key == null || (tmpVal = LayoutIdHolder.layoutIds.get(key)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The checks run left to right, so views[0] is read only when the array is non-empty and
        // the layout id is known; an untagged first view then throws.
        if (views == null || views.length == 0 || layoutIdMap.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for an id not in the table, e.g. 7 or -1.
        return BrIdHolder.brIds.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // A fresh one-element list holding the androidx base adapters mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class BrIdHolder {
        /**
         * Built on first access to this nested class, so the table exists only once a binding id
         * is first converted.
         */
        static final SparseArray<String> brIds;

        static {
            SparseArray<String> result = new SparseArray<>(7);
            brIds = result;
            // Id 0 is "_all"; ids 1 to 6 are the property names in alphabetical order.
            result.put(0, "_all");
            result.put(1, "buttonLabel");
            result.put(2, "icon");
            result.put(3, "image");
            result.put(4, "itemText");
            result.put(5, "label");
            result.put(6, "text");
        }
    }

    private static class LayoutIdHolder {
        /**
         * Also built lazily, on first use by getLayoutId; its keys are the same six tag strings
         * that getDataBinder checks.
         */
        static final HashMap<String, Integer> layoutIds;

        static {
            HashMap<String, Integer> result = new HashMap<>(6);
            layoutIds = result;
            result.put("layout/fragment_global_search_lists_0", Integer.valueOf(LayoutIds.FRAGMENT_GLOBAL_SEARCH_LISTS));
            result.put("layout/fragment_ticket_guard_unlock_method_0", Integer.valueOf(LayoutIds.FRAGMENT_TICKET_GUARD_UNLOCK_METHOD));
            result.put("layout/global_search_overlay_container_0", Integer.valueOf(LayoutIds.GLOBAL_SEARCH_OVERLAY_CONTAINER));
            result.put("layout/global_search_overlay_item_0", Integer.valueOf(LayoutIds.GLOBAL_SEARCH_OVERLAY_ITEM));
            result.put("layout/global_search_overlay_toggle_0", Integer.valueOf(LayoutIds.GLOBAL_SEARCH_OVERLAY_TOGGLE));
            result.put("layout/item_ticket_guard_unlock_method_0", Integer.valueOf(LayoutIds.ITEM_TICKET_GUARD_UNLOCK_METHOD));
        }
    }
}
