/*
 * Binds the header layout, a ConstraintLayout with a title text and an icon image. inflate creates
 * the tree and passes it to bind, which throws with the resource name of any missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderBinding implements ViewBinding {
   @NonNull private final ConstraintLayout root;

   @NonNull public final TextView titleView;

   @NonNull public final ConstraintLayout contentLayout;

   @NonNull public final ImageView iconView;

   private HeaderBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
       @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconView) {
      this.root = root;
      this.titleView = titleView;
      this.contentLayout = contentLayout;
      this.iconView = iconView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return root;
   }

   @NonNull
   public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
      // The root is inflated without attaching, so the attach step below can be skipped when
      // attachToParent is false. If the flag is true and parent is null, addView fails.
      View root = inflater.inflate(de.elmenex.messeapp.core.R.layout.header, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
      // A missing child view breaks out with its id for the error message.
      int id;
      missingId: {
         id = de.elmenex.messeapp.core.R.id.header_title;
         TextView titleView = ViewBindings.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }

         // The root doubles as contentLayout, so it must be a ConstraintLayout. This cast comes
         // after the title check, so a missing header_title is reported first.
         ConstraintLayout contentLayout = (ConstraintLayout) rootView;

         id = de.elmenex.messeapp.core.R.id.header_icon;
         ImageView iconView = ViewBindings.findChildViewById(rootView, id);
         if (iconView == null) {
            break missingId;
         }

         // contentLayout is passed for both root and the public field, so getRoot() and
         // contentLayout are the same view.
         return new HeaderBinding(contentLayout, titleView, contentLayout, iconView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
