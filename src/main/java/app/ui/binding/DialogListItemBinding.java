/*
 * Gives typed access to the views of the sb_view_dialog_list_item layout, so callers do not have
 * to look them up again. inflate builds the view tree and passes it to bind. bind fetches each
 * required child by ID and either returns a binding or throws, naming the first ID it could not
 * find. The root field and the layout field hold the same ConstraintLayout object.
 */
package app.ui.binding;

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

import com.sendbird.uikit.R;

public final class DialogListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView name;

  public DialogListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull TextView name) {
    this.root = rootView;
    this.layout = layout;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching, so the parent only supplies layout
    // parameters. Attaching happens in the next step, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any child lookup. A root that is not a ConstraintLayout therefore
      // fails with ClassCastException instead of the missing-ID error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iconLeft;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new DialogListItemBinding((ConstraintLayout) rootView, layout, iconLeft, iconRight,
          name);
    }
    // id still holds the ID whose lookup returned null. For example, if both icons are found but
    // name is not, the message ends with the full resource name of R.id.name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
