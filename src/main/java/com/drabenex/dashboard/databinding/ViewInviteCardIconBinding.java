/*
 * Binds an invite-card layout inflated into a caller's parent, and exposes four Guidelines, two
 * TextViews, one ImageView and a fifth Guideline for the name's bottom edge. inflate puts the
 * layout's contents into parent and then calls bind with parent, so parent is the binding's root
 * and the place every lookup searches. bind checks eight ids in a fixed order and throws a
 * NullPointerException with the first missing id's resource name. It builds the binding only when
 * all eight are present.
 */
package com.drabenex.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.dashboard.R;

public final class ViewInviteCardIconBinding implements ViewBinding {
  /**
   * A plain View, since bind accepts any view as root. Through inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline actionButtonGuideline;

  @NonNull
  public final Guideline avatarLeftGuide;

  @NonNull
  public final Guideline avatarRightGuide;

  @NonNull
  public final Guideline avatarTopGuide;

  @NonNull
  public final TextView name;

  @NonNull
  public final Guideline nameBottomGuide;

  @NonNull
  public final TextView newGame;

  @NonNull
  public final ImageView plus;

  public ViewInviteCardIconBinding(@NonNull View rootView,
      @NonNull Guideline actionButtonGuideline, @NonNull Guideline avatarLeftGuide,
      @NonNull Guideline avatarRightGuide, @NonNull Guideline avatarTopGuide,
      @NonNull TextView name, @NonNull Guideline nameBottomGuide, @NonNull TextView newGame,
      @NonNull ImageView plus) {
    this.rootView = rootView;
    this.actionButtonGuideline = actionButtonGuideline;
    this.avatarLeftGuide = avatarLeftGuide;
    this.avatarRightGuide = avatarRightGuide;
    this.avatarTopGuide = avatarTopGuide;
    this.name = name;
    this.nameBottomGuide = nameBottomGuide;
    this.newGame = newGame;
    this.plus = plus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteCardIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating, even though the parameter
    // is annotated as non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null here, the inflated content is attached to it directly and nothing
    // has to be added by hand. The returned view is not needed since bind works on parent.
    inflater.inflate(R.layout.view_invite_card_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInviteCardIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps out of this block past the constructor call. The error path below
    // then reads whichever id was assigned last.
    missingId: {
      id = R.id.action_button_guideline;
      Guideline actionButtonGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (actionButtonGuideline == null) {
        break missingId;
      }

      id = R.id.avatar_left_guide;
      Guideline avatarLeftGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (avatarLeftGuide == null) {
        break missingId;
      }

      id = R.id.avatar_right_guide;
      Guideline avatarRightGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (avatarRightGuide == null) {
        break missingId;
      }

      id = R.id.avatar_top_guide;
      Guideline avatarTopGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (avatarTopGuide == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_bottom_guide;
      Guideline nameBottomGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (nameBottomGuide == null) {
        break missingId;
      }

      id = R.id.new_game;
      TextView newGame = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newGame == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view, so every field of the new binding is
      // non-null.
      return new ViewInviteCardIconBinding(rootView, actionButtonGuideline, avatarLeftGuide, avatarRightGuide, avatarTopGuide, name, nameBottomGuide, newGame, plus);
    }
    // id still names the lookup that broke out. For example, if new_game is missing, the first six
    // lookups succeed, id becomes R.id.new_game, and the message names it while plus is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
