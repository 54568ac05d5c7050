/*
 * Binds the ranking screen's layout, whose FrameLayout root is the only view it exposes, both
 * through getRoot() and as rankingRoot; no children are looked up.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.R;

public final class ActivityRankingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rankingRoot;

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding
    // holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rankingRoot is the root itself, so both fields reference one object; any other root type
    // throws ClassCastException.
    FrameLayout rankingRoot = (FrameLayout) rootView;

    return new ActivityRankingBinding((FrameLayout) rootView, rankingRoot);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public ActivityRankingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rankingRoot) {
    this.rootView = rootView;
    this.rankingRoot = rankingRoot;
  }
}
