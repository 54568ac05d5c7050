/*
 * Binds the pet tutorial screen's layout, R.layout.activity_pet_steps_tutorial, to typed fields
 * for four guidelines, two buttons, a tab indicator and a PetTutorialViewPager. Both inflate
 * overloads create the view tree and hand its root to bind. bind resolves each view by ID in a
 * fixed order and either builds the binding or throws with the name of the first view it did not
 * find.
 */
package com.drabenex.preguntados.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.pet.R;
import com.drabenex.preguntados.pet.presentation.tutorial.PetTutorialViewPager;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPetStepsTutorialBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the inflated root to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and, for instances produced by bind, never null, since bind throws
   * before construction if any lookup fails.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTabIndicator;

  @NonNull
  public final TextButton petTutorialButtonContinue;

  @NonNull
  public final TextButton petTutorialButtonFinish;

  @NonNull
  public final TabLayout petTutorialTabIndicator;

  @NonNull
  public final PetTutorialViewPager petTutorialViewpager;

  /**
   * Stores the given views without checking them; bind is the route that ensures each one was
   * actually present.
   */
  public ActivityPetStepsTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTabIndicator,
      @NonNull TextButton petTutorialButtonContinue,
      @NonNull TextButton petTutorialButtonFinish, @NonNull TabLayout petTutorialTabIndicator,
      @NonNull PetTutorialViewPager petTutorialViewpager) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTabIndicator = guidelineTabIndicator;
    this.petTutorialButtonContinue = petTutorialButtonContinue;
    this.petTutorialButtonFinish = petTutorialButtonFinish;
    this.petTutorialTabIndicator = petTutorialTabIndicator;
    this.petTutorialViewpager = petTutorialViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root receives no parent layout params and stays detached.
   */
  @NonNull
  public static ActivityPetStepsTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetStepsTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching, if requested,
    // happens in the next step. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_pet_steps_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetStepsTutorialBinding bind(@NonNull View rootView) {
    // Always set just before a lookup, so when a lookup fails the value left here is the ID of the
    // absent view.
    int id;
    // Breaking out of this labeled block skips the return and reaches the exception; returning
    // from inside requires all eight lookups to succeed.
    missingId: {
      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_tab_indicator;
      Guideline guidelineTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTabIndicator == null) {
        break missingId;
      }

      id = R.id.pet_tutorial_button_continue;
      TextButton petTutorialButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (petTutorialButtonContinue == null) {
        break missingId;
      }

      id = R.id.pet_tutorial_button_finish;
      TextButton petTutorialButtonFinish = ViewBindings.findChildViewById(rootView, id);
      if (petTutorialButtonFinish == null) {
        break missingId;
      }

      id = R.id.pet_tutorial_tab_indicator;
      TabLayout petTutorialTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (petTutorialTabIndicator == null) {
        break missingId;
      }

      id = R.id.pet_tutorial_viewpager;
      // The custom pager and the TabLayout above are located like any other view; a null from
      // findChildViewById means no view under rootView has that ID.
      PetTutorialViewPager petTutorialViewpager = ViewBindings.findChildViewById(rootView, id);
      if (petTutorialViewpager == null) {
        break missingId;
      }

      // ClassCastException results if the layout's root is not a ConstraintLayout.
      return new ActivityPetStepsTutorialBinding((ConstraintLayout) rootView, guidelineBottom,
          guidelineLeft, guidelineRight, guidelineTabIndicator, petTutorialButtonContinue,
          petTutorialButtonFinish, petTutorialTabIndicator, petTutorialViewpager);
    }
    // Example: if guideline_bottom and guideline_left exist but guideline_right does not, id
    // equals R.id.guideline_right, and the message reports that resource name. Later views are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
