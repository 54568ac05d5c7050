/*
 * Binds the view_new_game_card layout's eight required children to typed fields. inflate adds the
 * layout into a caller's parent and then binds that parent, so the parent becomes the binding's
 * root. bind may also be called on any view that already contains these children. Lookups run in a
 * fixed order and stop at the first absent id, so a returned binding never has a null field.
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

public final class ViewNewGameCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. After inflate it is the parent passed in, not a view created from the
   * layout.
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

  public ViewNewGameCardBinding(@NonNull View rootView, @NonNull Guideline actionButtonGuideline,
      @NonNull Guideline avatarLeftGuide, @NonNull Guideline avatarRightGuide,
      @NonNull Guideline avatarTopGuide, @NonNull TextView name, @NonNull Guideline nameBottomGuide,
      @NonNull TextView newGame, @NonNull ImageView plus) {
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

  /**
   * A null parent is rejected here, because the annotation alone does not stop it at runtime.
   * Inflating with parent as the root attaches the views immediately, so bind can find them under
   * parent. Repeated calls on the same parent stack another copy of the layout.
   */
  @NonNull
  public static ViewNewGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_new_game_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNewGameCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so the error can name the missing view.
    int id;
    // Every lookup that finds nothing breaks out of this block, skipping the constructor, with id
    // left at the failing lookup. For example, if only new_game is absent, the first six lookups
    // succeed, id ends as R.id.new_game, and plus is never looked up.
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

      // plus is assigned to an ImageView, so a view with this id of another class fails at the
      // cast rather than here.
      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      return new ViewNewGameCardBinding(rootView, actionButtonGuideline, avatarLeftGuide,
          avatarRightGuide, avatarTopGuide, name, nameBottomGuide, newGame, plus);
    }
    // The numeric id is resolved to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
