/*
 * Binds a list item whose root is a ConstraintLayout holding a ProgressiveMultivideoView and two
 * Guidelines, and exposes each of them as a final field. Both inflate overloads end in bind, and
 * bind can also be called on a view the caller already has. bind finds the three children by id
 * and throws a NullPointerException naming the first id it cannot find, so any binding it returns
 * has every field set.
 */
package com.drabenex.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.dashboard.R;
import com.drabenex.dashboard.presentation.cards.adapter.ProgressiveMultivideoView;

public final class ListItemProgressiveMultivideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressiveMultivideoView cardView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  public ListItemProgressiveMultivideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressiveMultivideoView cardView, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineTop) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProgressiveMultivideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProgressiveMultivideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a hard-coded false lets parent supply the root's LayoutParams without
    // attaching it. Attaching is then done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_progressive_multivideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProgressiveMultivideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardView;
      ProgressiveMultivideoView cardView = (ProgressiveMultivideoView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // The root is cast only after all three children were found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new ListItemProgressiveMultivideoBinding((ConstraintLayout) rootView, cardView,
          guidelineBottom, guidelineTop);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // only guideline_top is absent, id is R.id.guideline_top and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
