/*
 * Inflates or binds the detail layout, a ConstraintLayout holding a title, a subtitle, a scroll
 * view and a footer text. inflate always builds the view tree first and then calls bind. bind
 * checks each child by id and throws at the first one missing, naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailBinding implements ViewBinding {
   @NonNull private final ConstraintLayout root;

   @NonNull public final ConstraintLayout contentLayout;

   @NonNull public final TextView subtitleView;

   @NonNull public final TextView titleView;

   @NonNull public final ScrollView scrollView;

   @NonNull public final TextView footerView;

   private DetailBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout,
       @NonNull TextView subtitleView, @NonNull TextView titleView,
       @NonNull ScrollView scrollView, @NonNull TextView footerView) {
      this.root = root;
      this.contentLayout = contentLayout;
      this.subtitleView = subtitleView;
      this.titleView = titleView;
      this.scrollView = scrollView;
      this.footerView = footerView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return root;
   }

   @NonNull
   public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
      // Inflating with attachToRoot false still lets parent supply layout parameters. Attaching is
      // done by hand below, so bind receives the inflated root rather than the parent.
      View root = inflater.inflate(de.elmenex.messeapp.core.R.layout.detail, parent, false);
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
      // A missing child view breaks out with its id for the error message.
      int id;
      missingId: {
         // The root itself is the content layout, so it must be a ConstraintLayout or the cast
         // throws before any child is checked.
         ConstraintLayout contentLayout = (ConstraintLayout) rootView;

         id = de.elmenex.messeapp.core.R.id.subtitle_view;
         TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
         if (subtitleView == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.title_view;
         TextView titleView = ViewBindings.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.scroll_view;
         ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
         if (scrollView == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.detail_footer;
         TextView footerView = ViewBindings.findChildViewById(rootView, id);
         if (footerView == null) {
            break missingId;
         }

         // The root is passed both as the value getRoot returns and as the public contentLayout
         // field.
         return new DetailBinding(contentLayout, contentLayout, subtitleView,
             titleView, scrollView, footerView);
      }
      // id holds whichever lookup broke out; for example, it is detail_footer if the first three
      // views were found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
