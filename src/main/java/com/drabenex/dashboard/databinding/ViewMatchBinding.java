/*
 * Binds the view_match layout's views to typed public fields so callers need not look them up by
 * id. A binding comes either from inflate, which adds the layout's views into a given parent and
 * binds that parent, or from bind on a view that already contains them. bind looks up twelve
 * children in a fixed order and throws at the first one absent, so every field of a returned
 * binding is set. getRoot returns the view that was passed to bind.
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
import com.drabenex.preguntados.brags.AvatarBraggedView;

public final class ViewMatchBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. When the binding comes from inflate, this is the caller's parent
   * rather than a view the layout created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline actionButtonGuideline;

  /**
   * bind assigns the result of the generic findChildViewById to this type, so a view with this id
   * but of another class fails with a ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final AvatarBraggedView avatar;

  @NonNull
  public final Guideline avatarLeftGuide;

  @NonNull
  public final Guideline avatarRightGuide;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView name;

  @NonNull
  public final Guideline nameBottomGuide;

  @NonNull
  public final Guideline scoreLeftGuide;

  @NonNull
  public final Guideline scoreRightGuide;

  @NonNull
  public final TextView scores;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Guideline subtitleBottomGuide;

  public ViewMatchBinding(@NonNull View rootView, @NonNull Guideline actionButtonGuideline,
      @NonNull AvatarBraggedView avatar, @NonNull Guideline avatarLeftGuide,
      @NonNull Guideline avatarRightGuide, @NonNull TextView buttonText, @NonNull TextView name,
      @NonNull Guideline nameBottomGuide, @NonNull Guideline scoreLeftGuide,
      @NonNull Guideline scoreRightGuide, @NonNull TextView scores, @NonNull TextView subtitle,
      @NonNull Guideline subtitleBottomGuide) {
    this.rootView = rootView;
    this.actionButtonGuideline = actionButtonGuideline;
    this.avatar = avatar;
    this.avatarLeftGuide = avatarLeftGuide;
    this.avatarRightGuide = avatarRightGuide;
    this.buttonText = buttonText;
    this.name = name;
    this.nameBottomGuide = nameBottomGuide;
    this.scoreLeftGuide = scoreLeftGuide;
    this.scoreRightGuide = scoreRightGuide;
    this.scores = scores;
    this.subtitle = subtitle;
    this.subtitleBottomGuide = subtitleBottomGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMatchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_match, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMatchBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so the error can name the missing view.
    int id;
    // The labeled block gives every failed lookup one exit, with id still holding the failing id.
    // Example: if action_button_guideline and avatar are found but avatar_left_guide is not, the
    // break leaves id at R.id.avatar_left_guide. The thrown message then names that view, not the
    // ones after it.
    missingId: {
      id = R.id.action_button_guideline;
      Guideline actionButtonGuideline = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonGuideline == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarBraggedView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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

      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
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

      id = R.id.score_left_guide;
      Guideline scoreLeftGuide = ViewBindings.findChildViewById(rootView, id);
      if (scoreLeftGuide == null) {
        break missingId;
      }

      id = R.id.score_right_guide;
      Guideline scoreRightGuide = ViewBindings.findChildViewById(rootView, id);
      if (scoreRightGuide == null) {
        break missingId;
      }

      id = R.id.scores;
      TextView scores = ViewBindings.findChildViewById(rootView, id);
      if (scores == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitle_bottom_guide;
      Guideline subtitleBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBottomGuide == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views.
      return new ViewMatchBinding(rootView, actionButtonGuideline, avatar, avatarLeftGuide,
          avatarRightGuide, buttonText, name, nameBottomGuide, scoreLeftGuide, scoreRightGuide,
          scores, subtitle, subtitleBottomGuide);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name so the message is
    // readable. A NullPointerException is thrown even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
