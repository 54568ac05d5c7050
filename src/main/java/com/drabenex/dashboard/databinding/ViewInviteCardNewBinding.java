/*
 * Binds a newer invite-card layout inflated into a caller's parent, and exposes two Guidelines, a
 * background ImageView, three TextViews and a name-bottom Guideline. inflate merges the layout
 * into parent and passes parent to bind, making it both the search root and the binding's root.
 * bind resolves seven ids in order and throws a NullPointerException naming the first missing one.
 * It returns a binding only when all seven are found.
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

public final class ViewInviteCardNewBinding implements ViewBinding {
  /**
   * Stores whatever view bind searched; when created through inflate this is the parent the caller
   * passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline actionButtonGuideline;

  @NonNull
  public final Guideline avatarTopGuide;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final Guideline nameBottomGuide;

  @NonNull
  public final TextView newGame;

  public ViewInviteCardNewBinding(@NonNull View rootView,
      @NonNull Guideline actionButtonGuideline, @NonNull Guideline avatarTopGuide,
      @NonNull ImageView background, @NonNull TextView description, @NonNull TextView name,
      @NonNull Guideline nameBottomGuide, @NonNull TextView newGame) {
    this.rootView = rootView;
    this.actionButtonGuideline = actionButtonGuideline;
    this.avatarTopGuide = avatarTopGuide;
    this.background = background;
    this.description = description;
    this.name = name;
    this.nameBottomGuide = nameBottomGuide;
    this.newGame = newGame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteCardNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null test gives a NullPointerException with the message "parent" before any
    // inflation, even though the parameter is annotated as non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated content is added to parent by this call itself, which is why its result is
    // dropped and parent is what gets bound.
    inflater.inflate(R.layout.view_invite_card_new, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInviteCardNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break here skips the constructor call and falls through to the error path. Lookups after
    // the failing one are not attempted.
    missingId: {
      id = R.id.action_button_guideline;
      Guideline actionButtonGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (actionButtonGuideline == null) {
        break missingId;
      }

      id = R.id.avatar_top_guide;
      Guideline avatarTopGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (avatarTopGuide == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      return new ViewInviteCardNewBinding(rootView, actionButtonGuideline, avatarTopGuide, background, description, name, nameBottomGuide, newGame);
    }
    // id holds the lookup that failed. For example, if description is absent, id is
    // R.id.description and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
