/*
 * Binds the second tutorial step layout, a ConstraintLayout holding an image, a guideline, two
 * plain views and a text view. inflate never attaches during inflation, optionally adds the root
 * to the parent afterwards, then hands it to bind. bind checks bonzo, guideline,
 * power_up_disabled, power_up_rectangle and text in that order, returning an instance only when
 * all are found and otherwise throwing for the first one absent.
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

public final class TutorialBombSecondStepFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bonzo;

  @NonNull
  public final Guideline guideline;

  /**
   * Both power-up fields are plain View, so any view class under these ids passes and callers get
   * only the View API.
   */
  @NonNull
  public final View powerUpDisabled;

  @NonNull
  public final View powerUpRectangle;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Stores the views as given, without checking them; bind is what guarantees each was found.
   */
  public TutorialBombSecondStepFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bonzo, @NonNull Guideline guideline, @NonNull View powerUpDisabled,
      @NonNull View powerUpRectangle, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.bonzo = bonzo;
    this.guideline = guideline;
    this.powerUpDisabled = powerUpDisabled;
    this.powerUpRectangle = powerUpRectangle;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBombSecondStepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBombSecondStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own ConstraintLayout rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.tutorial_bomb_second_step_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBombSecondStepFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each id is recorded before its search; the first null leaves the block with that id, and
    // later views are not looked up.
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

      // R.id.text is one app-wide constant that other layouts also use; the search is confined to
      // rootView's children, so only this layout's view is found.
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast directly; if it is not a ConstraintLayout, ClassCastException is thrown
      // here instead of the missing-view error.
      return new TutorialBombSecondStepFragmentBinding((ConstraintLayout) rootView, bonzo, guideline,
          powerUpDisabled, powerUpRectangle, text);
    }
    // Converts the failing id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
