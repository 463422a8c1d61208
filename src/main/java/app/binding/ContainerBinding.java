/*
 * Binds a LinearLayout root to its title text, list layout and frame container, looking each child
 * up by id once. bind fails fast on the first child it cannot find and names that view's resource
 * in the error.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContainerBinding implements ViewBinding {
   @NonNull private final LinearLayout root;

   @NonNull public final TextView titleView;

   @NonNull public final LinearLayout listLayout;

   @NonNull public final FrameLayout containerView;

   private ContainerBinding(@NonNull LinearLayout root, @NonNull TextView titleView,
       @NonNull LinearLayout listLayout, @NonNull FrameLayout containerView) {
      this.root = root;
      this.titleView = titleView;
      this.listLayout = listLayout;
      this.containerView = containerView;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return root;
   }

   @NonNull
    public static ContainerBinding bind(@NonNull View rootView) {
      // A missing child view breaks out with its id for the error message.
      int id;
      // Each lookup first stores its id in id, so a break leaves the id of the missing view for
      // the message after the block.
      missingId: {
         id = de.elmenex.messeapp.core.R.id.container_title;
         TextView titleView = ViewBindings.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.list_layout;
         LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
         if (listLayout == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.container_view;
         FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
         if (containerView == null) {
            break missingId;
         }

         // The root view itself must be a LinearLayout; any other type throws ClassCastException
         // here.
         return new ContainerBinding((LinearLayout) rootView, titleView, listLayout, containerView);
      }
      // This is reached only through a break; the resource name turns the numeric id into a
      // readable one.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
