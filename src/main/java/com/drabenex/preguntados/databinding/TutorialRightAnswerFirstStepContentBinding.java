/*
 * Binds a tutorial content layout whose ConstraintLayout root holds a Rays view and an
 * AppCompatTextView, the same shape of view tree as the bomb tutorial's first step content but
 * inflated from its own layout resource. bind requires both children and, if one is missing,
 * throws with its resource name. The inflate methods reach bind only after inflating, so any
 * instance has both views present.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.styleguide.design.rays.Rays;

public final class TutorialRightAnswerFirstStepContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Rays rays;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Assigns without checks; a caller bypassing bind must supply both views.
   */
  public TutorialRightAnswerFirstStepContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Rays rays, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.rays = rays;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialRightAnswerFirstStepContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so root layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialRightAnswerFirstStepContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.tutorial_right_answer_first_step_content, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialRightAnswerFirstStepContentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // rays is checked first; if it is absent, the error names rays even when text is absent as
    // well.
    missingId: {
      id = R.id.rays;
      Rays rays = ViewBindings.findChildViewById(rootView, id);
      if (rays == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new TutorialRightAnswerFirstStepContentBinding((ConstraintLayout) rootView, rays, text);
    }
    // id still holds the failed lookup, and getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
