/*
 * Binds a CoordinatorLayout form: a submit button, an actions row, an input field, a status text
 * and an included button row that gets its own binding. bind checks the children in a fixed order
 * and throws for the first one missing, naming it by its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorFormBinding implements ViewBinding {
   @NonNull private final CoordinatorLayout root;

   @NonNull public final Button submitButton;

   @NonNull public final CoordinatorLayout contentLayout;

   @NonNull public final LinearLayout actionsLayout;

   @NonNull public final EditText inputField;

   @NonNull public final ButtonRowBinding includedBinding;

   @NonNull public final TextView statusView;

   private CoordinatorFormBinding(@NonNull CoordinatorLayout root,
       @NonNull Button submitButton, @NonNull CoordinatorLayout contentLayout,
       @NonNull LinearLayout actionsLayout, @NonNull EditText inputField,
       @NonNull ButtonRowBinding includedBinding, @NonNull TextView statusView) {
      this.root = root;
      this.submitButton = submitButton;
      this.contentLayout = contentLayout;
      this.actionsLayout = actionsLayout;
      this.inputField = inputField;
      this.includedBinding = includedBinding;
      this.statusView = statusView;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
      return root;
   }

   @NonNull
    public static CoordinatorFormBinding bind(@NonNull View rootView) {
      // A missing child view breaks out with its id for the error message.
      int id;
      missingId: {
         id = de.elmenex.messeapp.core.R.id.submit_button;
         Button submitButton = ViewBindings.findChildViewById(rootView, id);
         if (submitButton == null) {
            break missingId;
         }

         // There is no lookup here: the root itself serves as contentLayout. A root that is not a
         // CoordinatorLayout fails with ClassCastException, and only after the submit button has
         // been found.
         CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

         id = de.elmenex.messeapp.core.R.id.actions_layout;
         LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
         if (actionsLayout == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.input_field;
         EditText inputField = ViewBindings.findChildViewById(rootView, id);
         if (inputField == null) {
            break missingId;
         }

         id = de.elmenex.messeapp.core.R.id.button_row;
         View includedBinding = ViewBindings.findChildViewById(rootView, id);
         if (includedBinding == null) {
            break missingId;
         }
         // The included layout is located as a plain View, and its own binding is built from it by
         // ButtonRowBinding.bind.
         ButtonRowBinding binding_includedBinding = ButtonRowBinding.bind(includedBinding);

         id = de.elmenex.messeapp.core.R.id.status_view;
         TextView statusView = ViewBindings.findChildViewById(rootView, id);
         if (statusView == null) {
            break missingId;
         }

         // The same root object is passed twice: once as the private root returned by getRoot and
         // once as the public contentLayout field.
         return new CoordinatorFormBinding(contentLayout, submitButton,
             contentLayout, actionsLayout, inputField, binding_includedBinding, statusView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      // The error is a NullPointerException carrying the missing view's resource name; no partial
      // binding is returned.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
