/*
 * Holds typed references to the six circular avatar choices and the middle spacer of the avatar
 * selector grid. inflate attaches the grid layout's views to a caller-supplied parent and binds
 * against that parent, while bind alone works on any view that already contains the children. bind
 * looks up each id in a fixed order, avatar 1 through 6 and then the spacer, and stops at the
 * first one not found.
 */
package com.drabenex.preguntados.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.avatar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarSelectorAvatarGridLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView avatarSelectorAvatar1;

  @NonNull
  public final CircleImageView avatarSelectorAvatar2;

  @NonNull
  public final CircleImageView avatarSelectorAvatar3;

  @NonNull
  public final CircleImageView avatarSelectorAvatar4;

  @NonNull
  public final CircleImageView avatarSelectorAvatar5;

  @NonNull
  public final CircleImageView avatarSelectorAvatar6;

  @NonNull
  public final Space avatarSelectorAvatarsMiddleSpace;

  public AvatarSelectorAvatarGridLayoutBinding(@NonNull View rootView,
      @NonNull CircleImageView avatarSelectorAvatar1,
      @NonNull CircleImageView avatarSelectorAvatar2,
      @NonNull CircleImageView avatarSelectorAvatar3,
      @NonNull CircleImageView avatarSelectorAvatar4,
      @NonNull CircleImageView avatarSelectorAvatar5,
      @NonNull CircleImageView avatarSelectorAvatar6,
      @NonNull Space avatarSelectorAvatarsMiddleSpace) {
    this.rootView = rootView;
    this.avatarSelectorAvatar1 = avatarSelectorAvatar1;
    this.avatarSelectorAvatar2 = avatarSelectorAvatar2;
    this.avatarSelectorAvatar3 = avatarSelectorAvatar3;
    this.avatarSelectorAvatar4 = avatarSelectorAvatar4;
    this.avatarSelectorAvatar5 = avatarSelectorAvatar5;
    this.avatarSelectorAvatar6 = avatarSelectorAvatar6;
    this.avatarSelectorAvatarsMiddleSpace = avatarSelectorAvatarsMiddleSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarSelectorAvatarGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this test makes a null parent fail at once with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent given, this overload attaches the inflated views to parent, so bind runs on
    // parent and getRoot later returns the caller's own ViewGroup.
    inflater.inflate(R.layout.avatar_selector_avatar_grid_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AvatarSelectorAvatarGridLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error code with id
    // still set to the id just tried.
    missingId: {
      id = R.id.avatar_selector_avatar_1;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id; every field must be found or no binding is returned.
      CircleImageView avatarSelectorAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectorAvatar1 == null) {
        break missingId;
      }

      id = R.id.avatar_selector_avatar_2;
      CircleImageView avatarSelectorAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectorAvatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_selector_avatar_3;
      CircleImageView avatarSelectorAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectorAvatar3 == null) {
        break missingId;
      }

      id = R.id.avatar_selector_avatar_4;
      CircleImageView avatarSelectorAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectorAvatar4 == null) {
        break missingId;
      }

      id = R.id.avatar_selector_avatar_5;
      CircleImageView avatarSelectorAvatar5 = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectorAvatar5 == null) {
        break missingId;
      }

      id = R.id.avatar_selector_avatar_6;
      CircleImageView avatarSelectorAvatar6 = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectorAvatar6 == null) {
        break missingId;
      }

      // The spacer is checked last, so if avatars 1 to 6 are present but the spacer is absent, id
      // is avatar_selector_avatars_middle_space when the block is left.
      id = R.id.avatar_selector_avatars_middle_space;
      Space avatarSelectorAvatarsMiddleSpace = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectorAvatarsMiddleSpace == null) {
        break missingId;
      }

      return new AvatarSelectorAvatarGridLayoutBinding(rootView, avatarSelectorAvatar1,
          avatarSelectorAvatar2, avatarSelectorAvatar3, avatarSelectorAvatar4,
          avatarSelectorAvatar5, avatarSelectorAvatar6, avatarSelectorAvatarsMiddleSpace);
    }
    // getResourceName turns the numeric id into a package:id/name string for the message; a
    // missing fourth avatar gives a name ending in id/avatar_selector_avatar_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
