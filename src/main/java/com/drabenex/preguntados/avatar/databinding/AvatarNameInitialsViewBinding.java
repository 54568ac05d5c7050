/*
 * Wraps the avatar initials layout, a ConstraintLayout holding a TextView for the initials and a
 * circular background image, in a binding with typed fields. inflate creates a standalone root
 * that is added to a parent only on request, and bind checks each required child in order before
 * building the binding.
 */
package com.drabenex.preguntados.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.avatar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarNameInitialsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avatarInitials;

  @NonNull
  public final CircleImageView circleBackgroundImageView;

  public AvatarNameInitialsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView avatarInitials, @NonNull CircleImageView circleBackgroundImageView) {
    this.rootView = rootView;
    this.avatarInitials = avatarInitials;
    this.circleBackgroundImageView = circleBackgroundImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarNameInitialsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarNameInitialsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and adding happens below; with
    // attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.avatar_name_initials_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarNameInitialsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_initials;
      TextView avatarInitials = ViewBindings.findChildViewById(rootView, id);
      if (avatarInitials == null) {
        break missingId;
      }

      id = R.id.circle_background_image_view;
      CircleImageView circleBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleBackgroundImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind must be
      // given the layout's own root view.
      return new AvatarNameInitialsViewBinding((ConstraintLayout) rootView, avatarInitials,
          circleBackgroundImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
