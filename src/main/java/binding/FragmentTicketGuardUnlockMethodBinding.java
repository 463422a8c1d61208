/*
 * Binds the ticket guard unlock screen: a root frame holding a linear layout with two included
 * option cards and a progress overlay. mapBindings gathers the views into slots 0 to 4. The
 * constructor wires slots 2 and 3 as the two option bindings and slot 4 as the overlay. Dirty bit
 * 0x4 fills both cards with title, subtitle and button text from string resources. Bits 0x1 and
 * 0x2 mark a change in one card, and executeBindings always passes pending work down into both
 * cards.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.CardContentBinding;
import app.binding.ProgressOverlayBinding;
import app.binding.SyviRiaUnlockMethodBinding;
import de.elmenex.messeapp.core.BR;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.ViewIds;

/**
 * Implementation of the fragment_ticket_guard_unlock_method data binding, in the form the data-binding compiler writes
 * it: the two unlock options are included item_ticket_guard_unlock_method bindings, the progress overlay a view binding.
 */
public class FragmentTicketGuardUnlockMethodBinding extends SyviRiaUnlockMethodBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: the two includes sit inside the view in slot 1 and take slots 2 and 3, and the
    // progress bar id maps to slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1,
        new String[] {"item_ticket_guard_unlock_method", "item_ticket_guard_unlock_method"},
        new int[] {2, 3},
        new int[] {LayoutIds.item_ticket_guard_unlock_method, LayoutIds.item_ticket_guard_unlock_method});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.progressBar, 4);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public FragmentTicketGuardUnlockMethodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentTicketGuardUnlockMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of local observed fields, which onFieldChange receives as ids 0 and 1. A
    // layout without the progress bar leaves slot 4 null, so the overlay binding is null.
    super(bindingComponent, root, 2
        , (CardContentBinding) bindings[2]
        , (CardContentBinding) bindings[3]
        , (bindings[4] != null) ? ProgressOverlayBinding.bind((View) bindings[4]) : null
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.openSyviRiaOption);
    setContainedBinding(this.pickImageOption);
    setRootTag(root);
    // Runs last, after the field initializer has set mDirtyFlags to all ones, and narrows it to
    // 0x4. The first executeBindings therefore sets the six strings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    openSyviRiaOption.invalidateAll();
    pickImageOption.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either card counts as pending here, since executeBindings runs both cards.
    return openSyviRiaOption.hasPendingBindings() || pickImageOption.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    openSyviRiaOption.setLifecycleOwner(lifecycleOwner);
    pickImageOption.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeOption((CardContentBinding) object, fieldId, 0x1L);
      case 1:
        return onChangeOption((CardContentBinding) object, fieldId, 0x2L);
    }
    return false;
  }

  private boolean onChangeOption(CardContentBinding option, int fieldId, long flag) {
    // Only a whole-object change (BR._all) sets the card's bit; any other field id is ignored and
    // reports no change. Example: card 1 sending _all sets 0x2, and the next executeBindings skips
    // the string block because 0x2 & 0x4 is 0.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= flag;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are read and cleared under the lock, so a change that arrives during binding sets a
      // fresh bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // the includes' title, subtitle and description (the option's button word) from the layout's string resources
    if ((dirtyFlags & 0x4L) != 0) {
      android.content.res.Resources res = getRoot().getResources();
      openSyviRiaOption.setTitle(res.getString(R.string.ticket_guard_scan_title));
      openSyviRiaOption.setSubtitle(res.getString(R.string.ticket_guard_scan_text));
      openSyviRiaOption.setDescription(res.getString(R.string.ticket_guard_scan_button));
      pickImageOption.setTitle(res.getString(R.string.ticket_guard_image_title));
      pickImageOption.setSubtitle(res.getString(R.string.ticket_guard_image_text));
      pickImageOption.setDescription(res.getString(R.string.ticket_guard_image_button));
    }
    executeBindingsOn(openSyviRiaOption);
    executeBindingsOn(pickImageOption);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
