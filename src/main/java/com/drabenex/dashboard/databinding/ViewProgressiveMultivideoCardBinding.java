/*
 * Binds the view_progressive_multivideo_card layout's eight required children to typed fields. The
 * ids are the same as in the new-game card layout, except that this layout has icon where that one
 * has plus. inflate adds the layout into a parent and binds the parent as root; bind can also wrap
 * any view that already holds the children. Lookups stop at the first missing id, so a returned
 * binding has all fields set.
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

public final class ViewProgressiveMultivideoCardBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, which getRoot returns.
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
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final Guideline nameBottomGuide;

  @NonNull
  public final TextView newGame;

  public ViewProgressiveMultivideoCardBinding(@NonNull View rootView,
      @NonNull Guideline actionButtonGuideline, @NonNull Guideline avatarLeftGuide,
      @NonNull Guideline avatarRightGuide, @NonNull Guideline avatarTopGuide,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull Guideline nameBottomGuide,
      @NonNull TextView newGame) {
    this.rootView = rootView;
    this.actionButtonGuideline = actionButtonGuideline;
    this.avatarLeftGuide = avatarLeftGuide;
    this.avatarRightGuide = avatarRightGuide;
    this.avatarTopGuide = avatarTopGuide;
    this.icon = icon;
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
  public static ViewProgressiveMultivideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_progressive_multivideo_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProgressiveMultivideoCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so the error can name the missing view.
    int id;
    // Each failed lookup breaks here with id still set to the failing id, skipping the rest. For
    // example, if icon is absent, four guidelines are found, id becomes R.id.icon, and name,
    // name_bottom_guide and new_game are not searched.
    missingId: {
      id = R.id.action_button_guideline;
      Guideline actionButtonGuideline = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonGuideline == null) {
        break missingId;
      }

      id = R.id.avatar_left_guide;
      Guideline avatarLeftGuide = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeftGuide == null) {
        break missingId;
      }

      id = R.id.avatar_right_guide;
      Guideline avatarRightGuide = ViewBindings.findChildViewById(rootView, id);
      if (avatarRightGuide == null) {
        break missingId;
      }

      id = R.id.avatar_top_guide;
      Guideline avatarTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (avatarTopGuide == null) {
        break missingId;
      }

      // icon is assigned to an ImageView, so a view with this id of another class raises a
      // ClassCastException instead of the missing-view error.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_bottom_guide;
      Guideline nameBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (nameBottomGuide == null) {
        break missingId;
      }

      id = R.id.new_game;
      TextView newGame = ViewBindings.findChildViewById(rootView, id);
      if (newGame == null) {
        break missingId;
      }

      return new ViewProgressiveMultivideoCardBinding(rootView, actionButtonGuideline,
          avatarLeftGuide, avatarRightGuide, avatarTopGuide, icon, name, nameBottomGuide, newGame);
    }
    // Resolves the failing id to its resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
