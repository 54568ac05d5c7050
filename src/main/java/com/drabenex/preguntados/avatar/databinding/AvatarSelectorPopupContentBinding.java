/*
 * Binds the avatar selector popup's content: a subtitle, the selected-avatar image, a confirm
 * button and three spacers. inflate adds the layout's views to a caller's parent and binds that
 * parent, so the binding's root is the caller's own view. bind resolves six ids in a fixed order
 * and either returns a binding with all six fields set or throws naming the first id it could not
 * find.
 */
package com.drabenex.preguntados.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.avatar.R;
import com.drabenex.preguntados.styleguide.button.TextButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarSelectorPopupContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Space avatarSelectorAvatarGridLayoutBottomSpace;

  @NonNull
  public final CircleImageView avatarSelectorAvatarSelected;

  @NonNull
  public final Space avatarSelectorAvatarSelectedBottomSpace;

  @NonNull
  public final TextButton avatarSelectorConfirmButton;

  @NonNull
  public final Space avatarSelectorConfirmButtonBottomSpace;

  @NonNull
  public final TextView avatarSelectorSubtitle;

  public AvatarSelectorPopupContentBinding(@NonNull View rootView,
      @NonNull Space avatarSelectorAvatarGridLayoutBottomSpace,
      @NonNull CircleImageView avatarSelectorAvatarSelected,
      @NonNull Space avatarSelectorAvatarSelectedBottomSpace,
      @NonNull TextButton avatarSelectorConfirmButton,
      @NonNull Space avatarSelectorConfirmButtonBottomSpace,
      @NonNull TextView avatarSelectorSubtitle) {
    this.rootView = rootView;
    this.avatarSelectorAvatarGridLayoutBottomSpace = avatarSelectorAvatarGridLayoutBottomSpace;
    this.avatarSelectorAvatarSelected = avatarSelectorAvatarSelected;
    this.avatarSelectorAvatarSelectedBottomSpace = avatarSelectorAvatarSelectedBottomSpace;
    this.avatarSelectorConfirmButton = avatarSelectorConfirmButton;
    this.avatarSelectorConfirmButtonBottomSpace = avatarSelectorConfirmButtonBottomSpace;
    this.avatarSelectorSubtitle = avatarSelectorSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarSelectorPopupContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this test makes a null parent fail immediately with
    // a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value of inflate is ignored because, given a parent, it attaches the views to
    // parent and the lookups below run on parent.
    inflater.inflate(R.layout.avatar_selector_popup_content, parent);
    return bind(parent);
  }

  @NonNull
  public static AvatarSelectorPopupContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup so that, after a break, the code following the block
    // knows which view was absent.
    missingId: {
      id = R.id.avatar_selector_avatar_grid_layout_bottom_space;
      Space avatarSelectorAvatarGridLayoutBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectorAvatarGridLayoutBottomSpace == null) {
        break missingId;
      }

      id = R.id.avatar_selector_avatar_selected;
      CircleImageView avatarSelectorAvatarSelected = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectorAvatarSelected == null) {
        break missingId;
      }

      id = R.id.avatar_selector_avatar_selected_bottom_space;
      Space avatarSelectorAvatarSelectedBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectorAvatarSelectedBottomSpace == null) {
        break missingId;
      }

      id = R.id.avatar_selector_confirm_button;
      // The found view is cast to the style guide's TextButton at this assignment, so a view of
      // another class under this id throws ClassCastException rather than a missing-id error.
      TextButton avatarSelectorConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectorConfirmButton == null) {
        break missingId;
      }

      id = R.id.avatar_selector_confirm_button_bottom_space;
      Space avatarSelectorConfirmButtonBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectorConfirmButtonBottomSpace == null) {
        break missingId;
      }

      id = R.id.avatar_selector_subtitle;
      TextView avatarSelectorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectorSubtitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so no field of the binding is null.
      return new AvatarSelectorPopupContentBinding(rootView,
          avatarSelectorAvatarGridLayoutBottomSpace, avatarSelectorAvatarSelected,
          avatarSelectorAvatarSelectedBottomSpace, avatarSelectorConfirmButton,
          avatarSelectorConfirmButtonBottomSpace, avatarSelectorSubtitle);
    }
    // For example, if only the subtitle is missing, id is R.id.avatar_selector_subtitle here and
    // the message ends with id/avatar_selector_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
