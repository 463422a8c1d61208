/*
 * Implements the card binding by tracking pending work in a bit mask. Each setter stores its
 * string, sets one bit and asks for a rebind. executeBindings later copies and clears the mask and
 * writes only the text views whose bit is set. A fourth bit, set by invalidateAll, selects all
 * three texts; that is how the first pass after construction fills every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elmenex.messeapp.core.BR;

public class CardContentBindingImpl extends CardContentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the root layout is found by id, and it lands in slot 4 of the bindings array; the
        // constructor reads slots 0 to 3 as the card view and the three text views.
        viewsWithIds.put(de.elmenex.messeapp.core.R.id.root_layout, 4);
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public CardContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4, are mapped; the private constructor casts each slot to its view
        // type, so a layout whose views don't match fails with a ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private CardContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 appears in every mask tested in executeBindings (0xa = 0x2|0x8, 0x9 =
                // 0x1|0x8, 0xc = 0x4|0x8), so this one value selects all three text views.
                mDirtyFlags = 0x8L;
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
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.description == variableId) {
            setDescription((String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else {
            // Ids other than title, description and subtitle are ignored and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // mask, so a setter that runs during a pass keeps its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable String Description) {
        this.description = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String description = this.description;
        java.lang.String subtitle = this.subtitle;
        // Each view is written when its own bit or bit 3 is set. For example, after only setTitle,
        // dirtyFlags is 0x1: 0x1 & 0xa = 0 and 0x1 & 0xc = 0 skip description and subtitle, while
        // 0x1 & 0x9 = 0x1 writes the title.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, description);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): description
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): null
    flag mapping end*/
}
