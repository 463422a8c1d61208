/*
 * Binds the toolbar layout, a ConstraintLayout with a frame, a body LinearLayout and a label text.
 * Three entry points lead to bind: the one-argument inflate, the three-argument inflate, and bind
 * itself. bind throws naming the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
   @NonNull private final ConstraintLayout root;

   @NonNull public final FrameLayout frameView;

   @NonNull public final LinearLayout bodyLayout;

   @NonNull public final TextView labelView;

   private ToolbarBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frameView,
       @NonNull LinearLayout bodyLayout, @NonNull TextView labelView) {
      this.root = root;
      this.frameView = frameView;
      this.bodyLayout = bodyLayout;
      this.labelView = labelView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return root;
   }

   @NonNull
   public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and without attaching, so the root gets no layout parameters from
      // a parent.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
      // attachToRoot is passed false so that inflate returns the layout root itself. The manual
      // addView below attaches it when asked, and parent must then be non-null.
      View root = inflater.inflate(de.elmenex.messeapp.core.R.layout.toolbar, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
      // A missing child view breaks out with its id for the error message.
      int id;
      missingId: {
         // Lookups run in the order frame_view, body_layout, label_view; id keeps the one that
         // broke out.
         id = de.elmenex.messeapp.core.R.id.frame_view;
         FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
         if (frameView == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.body_layout;
         LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
         if (bodyLayout == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.label_view;
         TextView labelView = ViewBindings.findChildViewById(rootView, id);
         if (labelView == null) {
            break missingId;
         }

         // All three children have been found at this point; the root still has to be a
         // ConstraintLayout for this cast to succeed.
         return new ToolbarBinding((ConstraintLayout) rootView, frameView, bodyLayout, labelView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
