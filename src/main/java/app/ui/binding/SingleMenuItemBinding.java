/*
 * Gives typed access to the sb_view_single_menu_item layout: a plain View, two ImageViews, a
 * SwitchCompat, two TextViews and a FrameLayout under a ConstraintLayout root, which is also
 * exposed as layout. The inflate overloads create the tree and delegate to bind. bind resolves
 * seven children in a fixed order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SingleMenuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * This field is typed as a plain View, so the lookup for R.id.divider accepts a view of any
   * class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final SwitchCompat scSwitch;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FrameLayout vgAction;

  @NonNull
  public final ConstraintLayout layout;

  public SingleMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivIcon, @NonNull ImageView ivNext, @NonNull SwitchCompat scSwitch,
      @NonNull TextView tvDescription, @NonNull TextView tvName, @NonNull FrameLayout vgAction,
      @NonNull ConstraintLayout layout) {
    this.root = rootView;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.ivNext = ivNext;
    this.scSwitch = scSwitch;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.vgAction = vgAction;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and never attaches, so the root's XML layout parameters have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching. If attachToParent is true, the root is added
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.sb_view_single_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored before its lookup. A null result breaks out of the labelled block with
      // id still naming that view for the error below.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.scSwitch;
      // The lookup result is cast to SwitchCompat on assignment. A view with this ID of another
      // class throws ClassCastException rather than the missing-view error.
      SwitchCompat scSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scSwitch == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vgAction;
      FrameLayout vgAction = ViewBindings.findChildViewById(rootView, id);
      if (vgAction == null) {
        break missingId;
      }

      // This cast runs only after all seven lookups succeed. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException, and layout ends up as the same object as
      // root.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new SingleMenuItemBinding((ConstraintLayout) rootView, divider, ivIcon, ivNext,
          scSwitch, tvDescription, tvName, vgAction, layout);
    }
    // Example: if tvDescription is absent, id is R.id.tvDescription. tvName and vgAction are never
    // looked up, and the message ends with the full resource name of tvDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
