/*
 * Binds the form screen layout, whose root is a ScrollView, to eleven child views: header, avatar
 * and icon images, an email text field with its layout, a content ConstraintLayout, four text
 * views and a progress bar. inflate builds the tree and defers to bind. bind checks the children
 * one by one in a fixed order and stops at the first missing view. That failure is reported as a
 * NullPointerException naming the view's resource, so a binding with a null field is never
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormScreenBinding implements ViewBinding {
   @NonNull private final ScrollView root;

   @NonNull public final TextView headerView;

   @NonNull public final ImageView avatarView;

   @NonNull public final ImageView iconView;

   @NonNull public final TextInputLayout emailLayout;

   @NonNull public final TextInputEditText emailInput;

   @NonNull public final ConstraintLayout contentLayout;

   @NonNull public final TextView nameView;

   @NonNull public final TextView messageView;

   @NonNull public final TextView actionView;

   @NonNull public final TextView footerView;

   @NonNull public final ProgressBar progressBar;

   private FormScreenBinding(@NonNull ScrollView root, @NonNull TextView headerView,
       @NonNull ImageView avatarView, @NonNull ImageView iconView,
       @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput,
       @NonNull ConstraintLayout contentLayout, @NonNull TextView nameView,
       @NonNull TextView messageView, @NonNull TextView actionView,
       @NonNull TextView footerView, @NonNull ProgressBar progressBar) {
      this.root = root;
      this.headerView = headerView;
      this.avatarView = avatarView;
      this.iconView = iconView;
      this.emailLayout = emailLayout;
      this.emailInput = emailInput;
      this.contentLayout = contentLayout;
      this.nameView = nameView;
      this.messageView = messageView;
      this.actionView = actionView;
      this.footerView = footerView;
      this.progressBar = progressBar;
   }

   @Override
   @NonNull
   public ScrollView getRoot() {
      return root;
   }

   @NonNull
   public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated unattached; parent, if given, only supplies layout parameters at
      // this step.
      View root = inflater.inflate(de.elmenex.messeapp.core.R.layout.form_screen, parent, false);
      if (attachToParent) {
         // Attaching requires a non-null parent, because addView is called on it directly.
         parent.addView(root);
      }
      // Whether the root was attached or not, bind validates the new tree before the binding is
      // handed out.
      return bind(root);
    }

   @NonNull
    public static FormScreenBinding bind(@NonNull View rootView) {
      // A missing child view breaks out with its id for the error message.
      int id;
      // Every lookup sets id before searching, so after a break id names the view that was
      // missing. The order below is the order in which absences are reported.
      missingId: {
         id = de.elmenex.messeapp.core.R.id.header_view;
         TextView headerView = ViewBindings.findChildViewById(rootView, id);
         if (headerView == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.avatar_view;
         ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
         if (avatarView == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.icon_view;
         ImageView iconView = ViewBindings.findChildViewById(rootView, id);
         if (iconView == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.email_layout;
         TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
         if (emailLayout == null) {
            break missingId;
         }

         // The edit field is searched from the root, like every other child, not from inside
         // emailLayout.
         id = de.elmenex.messeapp.core.R.id.email_input;
         TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
         if (emailInput == null) {
            break missingId;
         }

         // Unlike in the detail and header bindings, contentLayout here is a child found by id,
         // not the root.
         id = de.elmenex.messeapp.core.R.id.content_layout;
         ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
         if (contentLayout == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.name_view;
         TextView nameView = ViewBindings.findChildViewById(rootView, id);
         if (nameView == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.message_view;
         TextView messageView = ViewBindings.findChildViewById(rootView, id);
         if (messageView == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.action_view;
         TextView actionView = ViewBindings.findChildViewById(rootView, id);
         if (actionView == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.footer_view;
         TextView footerView = ViewBindings.findChildViewById(rootView, id);
         if (footerView == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.progress_bar;
         ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missingId;
         }

         // The root must be a ScrollView; only then are the eleven children, all found non-null,
         // stored in the binding.
         return new FormScreenBinding((ScrollView) rootView, headerView, avatarView, iconView,
             emailLayout, emailInput, contentLayout, nameView, messageView, actionView,
             footerView, progressBar);
      }
      // For example, if every view up to footer_view is present but progress_bar is not, id still
      // holds progress_bar and its resource name goes into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
