/*
 * Binds R.layout.fragment_pet_main_dashboard, whose only view is a CompleteStatusAnimationView
 * acting as the root. The inflate overloads inflate the layout and hand the result to bind, which
 * casts the root and uses it for both getRoot and statusAnimation.
 */
package com.drabenex.preguntados.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.pet.R;
import com.drabenex.preguntados.pet.customization.presentation.status.CompleteStatusAnimationView;

public final class FragmentPetMainDashboardBinding implements ViewBinding {
  @NonNull
  private final CompleteStatusAnimationView rootView;

  @NonNull
  public final CompleteStatusAnimationView statusAnimation;

  /**
   * When built by bind, rootView and statusAnimation are the same object.
   */
  public FragmentPetMainDashboardBinding(@NonNull CompleteStatusAnimationView rootView,
      @NonNull CompleteStatusAnimationView statusAnimation) {
    this.rootView = rootView;
    this.statusAnimation = statusAnimation;
  }

  @Override
  @NonNull
  public CompleteStatusAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetMainDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetMainDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet_main_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetMainDashboardBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly because @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the layout: a root that is not a CompleteStatusAnimationView
    // throws ClassCastException.
    CompleteStatusAnimationView statusAnimation = (CompleteStatusAnimationView) rootView;

    return new FragmentPetMainDashboardBinding((CompleteStatusAnimationView) rootView, statusAnimation);
  }
}
