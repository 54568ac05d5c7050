/*
 * Gives typed access to the sb_view_message_preview layout: three image views, three text views,
 * two barriers, two guidelines, and the root ConstraintLayout, which is also exposed as layout.
 * Both inflate overloads create the tree and pass it to bind. bind checks the required children in
 * a fixed order. It builds the binding only when all of them are present, and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class MessagePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierMiddle;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSentAt;

  @NonNull
  public final TextView tvUserName;

  public MessagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierMiddle, @NonNull ImageView ivDivider,
      @NonNull ImageView ivIcon, @NonNull ImageView ivProfile, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull ConstraintLayout layout,
      @NonNull TextView tvMessage, @NonNull TextView tvSentAt, @NonNull TextView tvUserName) {
    this.root = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierMiddle = barrierMiddle;
    this.ivDivider = ivDivider;
    this.ivIcon = ivIcon;
    this.ivProfile = ivProfile;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.layout = layout;
    this.tvMessage = tvMessage;
    this.tvSentAt = tvSentAt;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root does not take layout parameters from a parent
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached. When attachToParent is true the root is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.sb_view_message_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup. A null result breaks out of this labelled block,
    // which leaves id naming the first absent view for the error below.
    missingId: {
      // Here the ID names differ from the field names: brBottom fills barrierBottom, brMiddle
      // fills barrierMiddle, and leftGL and rightGL fill leftGuideline and rightGuideline.
      id = R.id.brBottom;
      Barrier brBottom = ViewBindings.findChildViewById(rootView, id);
      if (brBottom == null) {
        break missingId;
      }

      id = R.id.brMiddle;
      Barrier brMiddle = ViewBindings.findChildViewById(rootView, id);
      if (brMiddle == null) {
        break missingId;
      }

      id = R.id.ivDivider;
      ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.leftGL;
      Guideline leftGL = ViewBindings.findChildViewById(rootView, id);
      if (leftGL == null) {
        break missingId;
      }

      id = R.id.rightGL;
      Guideline rightGL = ViewBindings.findChildViewById(rootView, id);
      if (rightGL == null) {
        break missingId;
      }

      // This cast comes after the barrier, image and guideline lookups. A missing one of those is
      // reported before a wrong root type can throw ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvSentAt;
      TextView tvSentAt = ViewBindings.findChildViewById(rootView, id);
      if (tvSentAt == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new MessagePreviewBinding((ConstraintLayout) rootView, brBottom, brMiddle, ivDivider,
          ivIcon, ivProfile, leftGL, rightGL, layout, tvMessage, tvSentAt, tvUserName);
    }
    // Example: if every view through tvSentAt is found but tvUserName is not, id equals
    // R.id.tvUserName. Its full resource name, in package:id/entry form, is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
