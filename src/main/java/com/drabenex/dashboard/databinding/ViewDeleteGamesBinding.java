/*
 * Binds a layout whose contents are inflated straight into a parent the caller supplies, and
 * exposes two TextViews and four Guidelines found there. inflate adds the layout to parent and
 * then runs bind on parent itself, so the parent, not a new view, becomes the binding's root. bind
 * looks up six ids in a fixed order and throws a NullPointerException naming the first one that is
 * absent, so it returns only when all six are found.
 */
package com.drabenex.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.dashboard.R;

public final class ViewDeleteGamesBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view bind was given; after inflate it is
   * the parent ViewGroup.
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
  public final TextView delete;

  @NonNull
  public final TextView finished;

  @NonNull
  public final Guideline subtitleBottomGuide;

  public ViewDeleteGamesBinding(@NonNull View rootView,
      @NonNull Guideline actionButtonGuideline, @NonNull Guideline avatarLeftGuide,
      @NonNull Guideline avatarRightGuide, @NonNull TextView delete, @NonNull TextView finished,
      @NonNull Guideline subtitleBottomGuide) {
    this.rootView = rootView;
    this.actionButtonGuideline = actionButtonGuideline;
    this.avatarLeftGuide = avatarLeftGuide;
    this.avatarRightGuide = avatarRightGuide;
    this.delete = delete;
    this.finished = finished;
    this.subtitleBottomGuide = subtitleBottomGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeleteGamesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message "parent"
    // before the inflater runs, even though the parameter is annotated as non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so no addView is needed
    // and the return value is ignored. bind then searches inside parent.
    inflater.inflate(R.layout.view_delete_games, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDeleteGamesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call, and lands on the
    // error path with id set to that lookup. Once one lookup fails, the later ids are not checked
    // at all.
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

      id = R.id.delete;
      TextView delete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.finished;
      TextView finished = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (finished == null) {
        break missingId;
      }

      id = R.id.subtitle_bottom_guide;
      Guideline subtitleBottomGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (subtitleBottomGuide == null) {
        break missingId;
      }

      return new ViewDeleteGamesBinding(rootView, actionButtonGuideline, avatarLeftGuide, avatarRightGuide, delete, finished, subtitleBottomGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
