/*
 * Gives typed access to the sb_view_open_channel_list_item layout: five ImageViews and two
 * TextViews under a ConstraintLayout root, which is also exposed as layout. The inflate overloads
 * build the tree and delegate to bind. bind checks each required child in order and either
 * constructs the binding or throws a NullPointerException that names the first absent ID.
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

public final class OpenChannelListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivCoverIcon;

  @NonNull
  public final ImageView ivCoverImage;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final ImageView ivFrozenIcon;

  @NonNull
  public final ImageView ivParticipantsIcon;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvParticipants;

  @NonNull
  public final TextView tvTitle;

  public OpenChannelListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCoverIcon, @NonNull ImageView ivCoverImage, @NonNull ImageView ivDivider,
      @NonNull ImageView ivFrozenIcon, @NonNull ImageView ivParticipantsIcon,
      @NonNull ConstraintLayout layout, @NonNull TextView tvParticipants,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ivCoverIcon = ivCoverIcon;
    this.ivCoverImage = ivCoverImage;
    this.ivDivider = ivDivider;
    this.ivFrozenIcon = ivFrozenIcon;
    this.ivParticipantsIcon = ivParticipantsIcon;
    this.layout = layout;
    this.tvParticipants = tvParticipants;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OpenChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and no attachment, so the root's XML layout parameters are
    // not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached. Attachment happens separately when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_open_channel_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenChannelListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order, and only the first null among them is reported, because the
      // break skips all later lookups.
      id = R.id.ivCoverIcon;
      ImageView ivCoverIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverIcon == null) {
        break missingId;
      }

      id = R.id.ivCoverImage;
      ImageView ivCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImage == null) {
        break missingId;
      }

      id = R.id.ivDivider;
      ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.ivFrozenIcon;
      ImageView ivFrozenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFrozenIcon == null) {
        break missingId;
      }

      id = R.id.ivParticipantsIcon;
      ImageView ivParticipantsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivParticipantsIcon == null) {
        break missingId;
      }

      // This cast runs only after the five image lookups succeed. A root that is not a
      // ConstraintLayout surfaces as ClassCastException only when those views exist.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvParticipants;
      TextView tvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipants == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // root and layout receive the same object, so changes made through either field affect the
      // same view.
      return new OpenChannelListItemBinding((ConstraintLayout) rootView, ivCoverIcon, ivCoverImage,
          ivDivider, ivFrozenIcon, ivParticipantsIcon, layout, tvParticipants, tvTitle);
    }
    // Example: if ivFrozenIcon is missing, id is R.id.ivFrozenIcon. The message names it even if
    // tvTitle is also missing, because those later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
