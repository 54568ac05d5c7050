/*
 * Binds the fragment_summary layout by resolving six typed child views under a ConstraintLayout
 * root and exposing them as final fields. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, then delegate to bind, so every inflate path goes through the
 * same lookup and root cast.
 */
package com.drabenex.preguntados.treasuremine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.styleguide.button.CircularButton;
import com.drabenex.preguntados.styleguide.clock.ClockView;
import com.drabenex.preguntados.treasuremine.R;
import com.drabenex.preguntados.treasuremine.presentation.features.SupportedFeaturesView;
import com.drabenex.preguntados.treasuremine.presentation.progress.ProgressDigestView;
import com.drabenex.preguntados.treasuremine.presentation.progress.ProgressView;

public final class FragmentSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularButton summaryCloseButton;

  @NonNull
  public final CircularButton summaryInfoButton;

  @NonNull
  public final ProgressView summaryProgress;

  @NonNull
  public final ProgressDigestView summaryProgressDigest;

  @NonNull
  public final ClockView summaryRemainingTime;

  @NonNull
  public final SupportedFeaturesView summarySupportedFeatures;

  /**
   * Stores the references as given without checking them; bind is the path that makes sure each
   * one was found first.
   */
  public FragmentSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularButton summaryCloseButton, @NonNull CircularButton summaryInfoButton,
      @NonNull ProgressView summaryProgress, @NonNull ProgressDigestView summaryProgressDigest,
      @NonNull ClockView summaryRemainingTime,
      @NonNull SupportedFeaturesView summarySupportedFeatures) {
    this.rootView = rootView;
    this.summaryCloseButton = summaryCloseButton;
    this.summaryInfoButton = summaryInfoButton;
    this.summaryProgress = summaryProgress;
    this.summaryProgressDigest = summaryProgressDigest;
    this.summaryRemainingTime = summaryRemainingTime;
    this.summarySupportedFeatures = summarySupportedFeatures;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container, so its layout_
    // attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached: the parent is used only to build layout params, and addView below
    // attaches it when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup assigns id first, so when a break leaves this block id names the child that
    // failed; with summaryCloseButton found but summaryInfoButton missing, the break at the second
    // check leaves id as summaryInfoButton and later children are never searched.
    missingId: {
      id = R.id.summaryCloseButton;
      CircularButton summaryCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryCloseButton == null) {
        break missingId;
      }

      id = R.id.summaryInfoButton;
      CircularButton summaryInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryInfoButton == null) {
        break missingId;
      }

      id = R.id.summaryProgress;
      ProgressView summaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (summaryProgress == null) {
        break missingId;
      }

      id = R.id.summaryProgressDigest;
      ProgressDigestView summaryProgressDigest = ViewBindings.findChildViewById(rootView, id);
      if (summaryProgressDigest == null) {
        break missingId;
      }

      id = R.id.summaryRemainingTime;
      ClockView summaryRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (summaryRemainingTime == null) {
        break missingId;
      }

      id = R.id.summarySupportedFeatures;
      SupportedFeaturesView summarySupportedFeatures = ViewBindings.findChildViewById(rootView, id);
      if (summarySupportedFeatures == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new FragmentSummaryBinding((ConstraintLayout) rootView, summaryCloseButton,
          summaryInfoButton, summaryProgress, summaryProgressDigest, summaryRemainingTime,
          summarySupportedFeatures);
    }
    // Converts the numeric ID to its resource name so the exception text names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
