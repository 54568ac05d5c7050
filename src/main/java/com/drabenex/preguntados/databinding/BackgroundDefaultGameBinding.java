/*
 * Binds a layout that exposes only its ConstraintLayout root, either inflating it first or
 * wrapping a root the caller already has; no children are looked up.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.R;

public final class BackgroundDefaultGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static BackgroundDefaultGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundDefaultGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back to be bound.
    View root = inflater.inflate(R.layout.background_default_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundDefaultGameBinding bind(@NonNull View rootView) {
    // Required because casting null would succeed and leave getRoot returning null despite its
    // @NonNull mark.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new BackgroundDefaultGameBinding((ConstraintLayout) rootView);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public BackgroundDefaultGameBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }
}
