/*
 * Wraps the rewards view layout in a binding that exposes only its root, because the class
 * declares no child view fields. inflate attaches the layout to the given parent and binds that
 * parent, so getRoot returns the parent.
 */
package com.drabenex.preguntados.survivalarena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.survivalarena.R;

public final class SurvivalArenaRewardsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public SurvivalArenaRewardsViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SurvivalArenaRewardsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.survival_arena_rewards_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SurvivalArenaRewardsViewBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this is the only check bind makes; without it, a null
    // root would be stored and only surface later through getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SurvivalArenaRewardsViewBinding(rootView);
  }
}
