/*
 * Binds R.layout.fragment_pet_activity_dashboard, whose root view is itself a
 * CompleteAnimationActivityView. The inflate overloads create the view tree and pass its root to
 * bind, which casts that root and exposes it both as the root and as statusAnimation.
 */
package com.drabenex.preguntados.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.pet.R;
import com.drabenex.preguntados.pet.customization.presentation.status.CompleteAnimationActivityView;

public final class FragmentPetActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final CompleteAnimationActivityView rootView;

  @NonNull
  public final CompleteAnimationActivityView statusAnimation;

  /**
   * rootView and statusAnimation refer to the same view when created by bind.
   */
  public FragmentPetActivityDashboardBinding(@NonNull CompleteAnimationActivityView rootView,
      @NonNull CompleteAnimationActivityView statusAnimation) {
    this.rootView = rootView;
    this.statusAnimation = statusAnimation;
  }

  @Override
  @NonNull
  public CompleteAnimationActivityView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet_activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetActivityDashboardBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup occurs: the root itself is the status view, and a root of any other class
    // throws ClassCastException here.
    CompleteAnimationActivityView statusAnimation = (CompleteAnimationActivityView) rootView;

    return new FragmentPetActivityDashboardBinding((CompleteAnimationActivityView) rootView, statusAnimation);
  }
}
