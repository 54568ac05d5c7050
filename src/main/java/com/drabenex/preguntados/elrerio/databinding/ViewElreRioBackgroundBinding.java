/*
 * Wraps a background layout whose root is a FrameLayout and exposes no child views. Both inflate
 * overloads end in bind, which is also the entry point for a view inflated elsewhere.
 */
package com.drabenex.preguntados.elrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.elrerio.R;

public final class ViewElreRioBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public ViewElreRioBackgroundBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewElreRioBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewElreRioBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView below does that, and the inflated FrameLayout stays
    // the root either way.
    View root = inflater.inflate(R.layout.view_pic_duel_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewElreRioBackgroundBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if rootView is not a FrameLayout.
    return new ViewElreRioBackgroundBinding((FrameLayout) rootView);
  }
}
