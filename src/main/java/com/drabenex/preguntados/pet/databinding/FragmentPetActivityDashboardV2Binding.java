/*
 * Binds R.layout.fragment_pet_activity_dashboard_v2, a layout consisting of a single
 * CompleteAnimationActivityViewV2 that serves as the root. inflate builds the view and calls bind,
 * which casts the root and stores it as both the root and statusAnimation, so both fields always
 * refer to one object.
 */
package com.drabenex.preguntados.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.pet.R;
import com.drabenex.preguntados.pet.customization.presentation.status.CompleteAnimationActivityViewV2;

public final class FragmentPetActivityDashboardV2Binding implements ViewBinding {
  @NonNull
  private final CompleteAnimationActivityViewV2 rootView;

  @NonNull
  public final CompleteAnimationActivityViewV2 statusAnimation;

  /**
   * Two references to the same view are expected here; the constructor does not check that they
   * match.
   */
  public FragmentPetActivityDashboardV2Binding(@NonNull CompleteAnimationActivityViewV2 rootView,
      @NonNull CompleteAnimationActivityViewV2 statusAnimation) {
    this.rootView = rootView;
    this.statusAnimation = statusAnimation;
  }

  @Override
  @NonNull
  public CompleteAnimationActivityViewV2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetActivityDashboardV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetActivityDashboardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet_activity_dashboard_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetActivityDashboardV2Binding bind(@NonNull View rootView) {
    // Makes a null root fail with a named NullPointerException instead of failing later in the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CompleteAnimationActivityViewV2; any other class throws
    // ClassCastException, and no children are searched.
    CompleteAnimationActivityViewV2 statusAnimation = (CompleteAnimationActivityViewV2) rootView;

    return new FragmentPetActivityDashboardV2Binding((CompleteAnimationActivityViewV2) rootView, statusAnimation);
  }
}
