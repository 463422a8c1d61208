/*
 * Keeps an image and a caption in a data-bound layout in step with two variables, a Drawable and a
 * String. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits under the instance lock and pushes only the changed values into
 * the views. The constructor marks everything dirty, so the first pass writes both views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elmenex.messeapp.core.BR;
import de.elmenex.messeapp.core.ViewIds;

public class ImageOverlayBindingImpl extends ImageOverlayBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps this id to slot 3 of the bindings array, which the constructor passes to the
        // superclass as its first ImageView.
        sViewsWithIds.put(ViewIds.imageTextImage, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public ImageOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 is the root ConstraintLayout, 1 an ImageView, 2 a
        // TextView, and 3 the view registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.overlayView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.captionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 0x4 alone matches both masks in
                // executeBindings and so already forces every view to update.
                mDirtyFlags = 0x4L;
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
        // Any other id returns false and leaves the binding unchanged.
        if (BR.drawable == variableId) {
            setDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDrawable(@Nullable android.graphics.drawable.Drawable Drawable) {
        this.mDrawable = Drawable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drawable);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        // The text is kept both in mText, which executeBindings reads, and in the superclass field
        // text.
        super.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is ever reported from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass sets its bit for the next pass and the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable drawable = mDrawable;
        java.lang.String text = mText;
        // 0x5 means the drawable bit or the everything bit. For example, after only setText the
        // flags are 0x2: 0x2 & 0x5 is 0, so the image is left alone, while 0x2 & 0x6 is nonzero,
        // so the caption is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.overlayView, drawable);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, text);
        }
    }
    // Dirty bits: 0x1L drawable, 0x2L text, 0x4L everything.
    @Nullable
    private android.graphics.drawable.Drawable mDrawable;
    @Nullable
    private java.lang.String mText;
    /**
     * The all-ones start value is replaced with 0x4 when invalidateAll runs in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
