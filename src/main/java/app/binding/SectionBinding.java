/*
 * Resolves the section layout's children by id, either through inflate or directly through bind,
 * and keeps them in final fields. bind stops at the first missing child and throws with its
 * resource name.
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

/**
 * Binding for the section layout: a ConstraintLayout root holding two text views, a ScrollView and
 * the "show more" button.
 */
public final class SectionBinding implements ViewBinding {
   @NonNull private final ConstraintLayout root;

   @NonNull public final TextView subtitleView;

   @NonNull public final TextView titleView;

   /**
    * Found under the scroll_view id and typed as a ScrollView.
    */
   @NonNull public final ScrollView listView;

   /**
    * Typed and looked up as a TextView, under the btnShowMore id.
    */
   @NonNull public final TextView btnShowMore;

   private SectionBinding(@NonNull ConstraintLayout root, @NonNull TextView subtitleView,
       @NonNull TextView titleView, @NonNull ScrollView listView, @NonNull TextView btnShowMore) {
      this.root = root;
      this.subtitleView = subtitleView;
      this.titleView = titleView;
      this.listView = listView;
      this.btnShowMore = btnShowMore;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return root;
   }

   @NonNull
   public static SectionBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is inflated unattached and attached by hand below, so the returned root is always
      // the inflated view. When attachToParent is true, parent must be non-null.
      View root = inflater.inflate(de.elmenex.messeapp.core.R.layout.section, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
    public static SectionBinding bind(@NonNull View rootView) {
      // A missing child view breaks out with its id for the error message.
      int id;
      // id is set before each lookup, so the statement after this block can name whichever child
      // was missing.
      missingId: {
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
         ScrollView listView = ViewBindings.findChildViewById(rootView, id);
         if (listView == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.btnShowMore;
         TextView btnShowMore = ViewBindings.findChildViewById(rootView, id);
         if (btnShowMore == null) {
            break missingId;
         }

         // The root must be a ConstraintLayout; the cast is made only after all four children have
         // been found.
         return new SectionBinding((ConstraintLayout) rootView, subtitleView, titleView, listView, btnShowMore);
      }
      String missingId = rootView.getResources().getResourceName(id);
      // Callers get a NullPointerException with the resource name rather than a binding with null
      // fields.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
