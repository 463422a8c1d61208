/*
 * Data binding for a layout whose ConstraintLayout root includes two toggle layouts and one
 * overlay container layout. The constructor maps seven view slots, passes the includes and views
 * to the superclass and registers the includes as contained bindings. mDirtyFlags drives
 * rebinding: invalidateAll sets the resource bit and invalidates the children, the onFieldChange
 * handlers set one bit per child, and executeBindings clears the flags, sets toggle icons and
 * labels when the resource bit was set, then runs each child's pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import de.elmenex.messeapp.core.BR;

public class GlobalSearchBinding extends BaseDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 the root, 1 the LinearLayout holding both toggle includes, 2 the toolbar
        // include, 3 and 4 the toggles, 5 the overlay container, 6 the overlay image.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"global_search_overlay_container"},
            new int[] {5},
            new int[] {de.elmenex.messeapp.core.LayoutIds.globalSearchOverlayContainer});
        // Both toggles reuse one layout; only their slot and the icon and label set in
        // executeBindings tell them apart.
        sIncludes.setIncludes(1, 
            new String[] {"global_search_overlay_toggle", "global_search_overlay_toggle"},
            new int[] {3, 4},
            new int[] {de.elmenex.messeapp.core.LayoutIds.globalSearchOverlayToggle,
                de.elmenex.messeapp.core.LayoutIds.globalSearchOverlayToggle});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(de.elmenex.messeapp.core.ViewIds.toolbarInclude, 2);
        sViewsWithIds.put(de.elmenex.messeapp.core.ViewIds.overlayImage, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout overlayRoot;

    public GlobalSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GlobalSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three child ids handled in onFieldChange; slot 2 may be
        // null, and then null is passed rather than calling ToolbarBinding2.bind.
        super(bindingComponent, root, 3
            , (ImageOverlayBinding) bindings[3]
            , (ImageOverlayBinding) bindings[4]
            , (BaseLinearBinding) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[1]
            , (bindings[2] != null) ? ToolbarBinding2.bind((View) bindings[2]) : null
            );
        setContainedBinding(this.firstToggle);
        setContainedBinding(this.secondToggle);
        this.overlayRoot = (ConstraintLayout) bindings[0];
        this.overlayRoot.setTag(null);
        setContainedBinding(this.overlayContainer);
        this.toggleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: this also replaces the all-ones initial value when called from
                // the constructor, and drops child bits because the children are invalidated next.
                mDirtyFlags = 0x8L;
        }
        firstToggle.invalidateAll();
        secondToggle.invalidateAll();
        overlayContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work makes this binding pending, even when its own flags are
        // zero.
        if (firstToggle.hasPendingBindings()) {
            return true;
        }
        if (secondToggle.hasPendingBindings()) {
            return true;
        }
        if (overlayContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is ignored and true is still returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstToggle.setLifecycleOwner(lifecycleOwner);
        secondToggle.setLifecycleOwner(lifecycleOwner);
        overlayContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 maps to bit 0x1, 1 to 0x2 and 2 to 0x4; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onMainFieldChange((BaseLinearBinding) object, fieldId);
            case 1 :
                return onOverlayFieldChange((ImageOverlayBinding) object, fieldId);
            case 2 :
                return onToggleFieldChange((ImageOverlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onMainFieldChange(BaseLinearBinding b, int fieldId) {
        // Only BR._all, which marks the whole child as changed, sets the bit; a single property
        // change returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOverlayFieldChange(ImageOverlayBinding a, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onToggleFieldChange(ImageOverlayBinding c, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen under one lock, so a bit set during the pass stays in
            // mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: flags 0x9 contain bit 3, so icons and labels are reloaded from resources; 0x1
        // alone skips this, and the children below still run on every pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.firstToggle.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), de.elmenex.messeapp.core.ResourceIdsMain.firstToggleIcon));
            this.firstToggle.setText(getRoot().getResources().getString(de.elmenex.messeapp.core.StringIds.firstToggleLabel));
            this.secondToggle.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), de.elmenex.messeapp.core.ResourceIdsMain.secondToggleIcon));
            this.secondToggle.setText(getRoot().getResources().getString(de.elmenex.messeapp.core.StringIds.secondToggleLabel));
        }
        ViewDataBinding.executeBindingsOn(firstToggle);
        ViewDataBinding.executeBindingsOn(secondToggle);
        ViewDataBinding.executeBindingsOn(overlayContainer);
    }
    // dirty flag: bits 0-2 mark a changed included binding, bit 3 the static toggle resources
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
