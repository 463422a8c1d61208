/*
 * Implements the text-and-drawable binding on a layout whose single bound view is a TextView. Each
 * setter stores a value, marks a dirty bit and requests a rebind. executeBindings later takes and
 * clears the dirty bits under a lock and applies only the parts that changed, through the
 * TextViewBindingAdapter helpers. The constructor marks everything dirty, so the first pass
 * applies both values even when they are null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elmenex.messeapp.core.BR;

public class TextDrawableBindingImpl extends TextDrawableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null tables mean no includes and no extra id-mapped views; mapBindings fills a single
        // slot, which the constructor reads as the TextView.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView textView;
    // dirty flags: 0x1 drawable, 0x2 text, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public TextDrawableBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
    }
    private TextDrawableBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Zero observable local fields, which is why onFieldChange never has anything to handle.
        super(_bindingComponent, _root, 0
        );
        this.textView = (android.widget.TextView) _bindings[0];
        // Clears the view's tag, then lets the superclass tag the root with this binding.
        this.textView.setTag(null);
        setRootTag(_root);
        // Sets the full-rebind bit so the first executeBindings applies both drawable and text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x4 matches both masks in
                // executeBindings; it also replaces the initial -1L.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the initial -1L before invalidateAll runs.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids leave state untouched and report false.
        if (BR.drawable == variableId) {
            setDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDrawable(@Nullable android.graphics.drawable.Drawable Drawable) {
        this.drawable = Drawable;
        synchronized(this) {
            // The lock guards the flags against executeBindings, which reads and clears them under
            // the same monitor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drawable);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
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
            // Reading and zeroing together means a setter running after this point marks a fresh
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable drawable = this.drawable;
        java.lang.String text = this.text;

        // 0x5 is the drawable bit plus full rebind; after only setText the flags are 0x2, 0x2 &
        // 0x5 is 0, so the drawable is not reapplied.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.textView, drawable);
        }
        // 0x6 is the text bit plus full rebind; the same 0x2 gives 2 here, so only the text is
        // set.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
