/*
 * Binds the sb_view_user_list_item layout, a ConstraintLayout holding a CheckBox, a
 * ChannelCoverView and a nickname TextView. inflate creates the tree and passes it to bind. bind
 * resolves the three children in order and throws a NullPointerException naming the first missing
 * id. rootView and rootLayout are the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class UserListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbUserPreview;

  @NonNull
  public final ChannelCoverView ivUserCover;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ConstraintLayout rootLayout;

  public UserListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbUserPreview,
      @NonNull ChannelCoverView ivUserCover, @NonNull TextView tvNickname,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.cbUserPreview = cbUserPreview;
    this.ivUserCover = ivUserCover;
    this.tvNickname = tvNickname;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is not attached. The caller
    // must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added if requested; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = com.sendbird.uikit.R.id.cbUserPreview;
      // id is set before each lookup, so a missing ivUserCover, found after cbUserPreview
      // succeeds, is reported as R.id.ivUserCover. A view of the wrong class under an id fails
      // with ClassCastException instead.
      CheckBox cbUserPreview = ViewBindings.findChildViewById(rootView, id);
      if (cbUserPreview == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.ivUserCover;
      ChannelCoverView ivUserCover = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCover == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root cast follows all three lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only once every child is found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new UserListItemBinding((ConstraintLayout) rootView, cbUserPreview, ivUserCover,
          tvNickname, rootLayout);
    }
    // Reached only through a break; getResourceName converts the remaining id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
