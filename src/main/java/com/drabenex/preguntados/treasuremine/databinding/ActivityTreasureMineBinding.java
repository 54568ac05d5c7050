/*
 * Wraps the root ConstraintLayout of the activity_treasure_mine layout, which exposes no child
 * views, so binding needs only that root; inflate builds the view tree and hands it to bind, which
 * wraps it.
 */
package com.drabenex.preguntados.treasuremine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.treasuremine.R;

public final class ActivityTreasureMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public ActivityTreasureMineBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreasureMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreasureMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_treasure_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreasureMineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
    return new ActivityTreasureMineBinding((ConstraintLayout) rootView);
  }
}
