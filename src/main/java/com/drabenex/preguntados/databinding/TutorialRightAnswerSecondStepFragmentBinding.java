/*
 * Holds typed references to the views of the tutorial_right_answer_second_step_fragment layout.
 * inflate creates the layout detached, may add it to a parent, and then hands the new root to
 * bind. bind looks up five child views by id in a fixed order and builds the binding from them, or
 * throws if one is absent. The root must be a ConstraintLayout, and every field is final and set
 * once in the constructor.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;

public final class TutorialRightAnswerSecondStepFragmentBinding implements ViewBinding {

  /**
   * The inflated layout's top view, returned by getRoot; bind casts it to ConstraintLayout, so a
   * layout whose root has another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bonzo;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View powerUpDisabled;

  @NonNull
  public final View powerUpRectangle;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public static TutorialRightAnswerSecondStepFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialRightAnswerSecondStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and attaching is done below by addView. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tutorial_right_answer_second_step_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public TutorialRightAnswerSecondStepFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bonzo, @NonNull Guideline guideline, @NonNull View powerUpDisabled,
      @NonNull View powerUpRectangle, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.bonzo = bonzo;
    this.guideline = guideline;
    this.powerUpDisabled = powerUpDisabled;
    this.powerUpRectangle = powerUpRectangle;
    this.text = text;
  }

  @NonNull
  public static TutorialRightAnswerSecondStepFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the first view that was not
    // found, which the code after the block reports.
    int id;
    missingId: {
      id = R.id.bonzo;
      ImageView bonzo = ViewBindings.findChildViewById(rootView, id);
      if (bonzo == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.power_up_disabled;
      View powerUpDisabled = ViewBindings.findChildViewById(rootView, id);
      if (powerUpDisabled == null) {
        break missingId;
      }

      id = R.id.power_up_rectangle;
      View powerUpRectangle = ViewBindings.findChildViewById(rootView, id);
      if (powerUpRectangle == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new TutorialRightAnswerSecondStepFragmentBinding((ConstraintLayout) rootView, bonzo,
          guideline, powerUpDisabled, powerUpRectangle, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
