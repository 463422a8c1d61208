/*
 * Data binding for a ScrollView root that holds three LinearLayouts and declares no variables, no
 * includes and no observed fields. The constructor maps four slots and passes the layouts to
 * BaseLinearBinding; binding then only sets and clears one dirty bit, so executeBindings changes
 * no views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollContentBinding extends BaseLinearBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers do not follow field order: thirdLayout sits in slot 2 and secondLayout in
        // slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(de.elmenex.messeapp.core.ViewIds.firstLayout, 1);
        sViewsWithIds.put(de.elmenex.messeapp.core.ViewIds.thirdLayout, 2);
        sViewsWithIds.put(de.elmenex.messeapp.core.ViewIds.secondLayout, 3);
    }
    // views
    @NonNull
    private final ScrollView scrollView;

    public ScrollContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScrollContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed; slots 1, 3 and 2 are passed in the order
        // firstLayout, secondLayout, thirdLayout.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[2]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value; hasPendingBindings then stays true until
                // executeBindings resets the flags to zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
