/*
 * Binds the view_available_feature layout, resolving nine typed children (images, a clock, a play
 * button, a guideline and text views) under a root that can be any View. Unlike the
 * detached-inflate bindings, inflate here adds the layout's views straight into the given parent
 * and then binds the parent itself. As a result getRoot returns that parent and the children are
 * looked up beneath it. bind can also be called on any existing view that already contains these
 * IDs.
 */
package com.drabenex.preguntados.treasuremine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton;
import com.drabenex.preguntados.styleguide.clock.ClockView;
import com.drabenex.preguntados.treasuremine.R;

public final class ViewAvailableFeatureBinding implements ViewBinding {
  /**
   * Typed as plain View, not a layout class, because bind uses whatever view it receives as the
   * root without casting.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView availableFeatureBody;

  @NonNull
  public final ClockView availableFeatureClock;

  @NonNull
  public final ImageView availableFeatureIcon;

  @NonNull
  public final StyleGuideTextButton availableFeaturePlay;

  @NonNull
  public final ImageView availableFeatureRays;

  /**
   * A Guideline is bound like any other child; it is a ConstraintLayout helper with no visible
   * content.
   */
  @NonNull
  public final Guideline availableFeatureRaysRightGuideline;

  @NonNull
  public final ImageView availableFeatureRewardContainer;

  @NonNull
  public final TextView availableFeatureRewardTitle;

  @NonNull
  public final AppCompatTextView availableFeatureTitle;

  /**
   * Holds references only; nothing here checks them, so bind is the path that verifies each was
   * found.
   */
  public ViewAvailableFeatureBinding(@NonNull View rootView,
      @NonNull ImageView availableFeatureBody, @NonNull ClockView availableFeatureClock,
      @NonNull ImageView availableFeatureIcon, @NonNull StyleGuideTextButton availableFeaturePlay,
      @NonNull ImageView availableFeatureRays, @NonNull Guideline availableFeatureRaysRightGuideline,
      @NonNull ImageView availableFeatureRewardContainer,
      @NonNull TextView availableFeatureRewardTitle,
      @NonNull AppCompatTextView availableFeatureTitle) {
    this.rootView = rootView;
    this.availableFeatureBody = availableFeatureBody;
    this.availableFeatureClock = availableFeatureClock;
    this.availableFeatureIcon = availableFeatureIcon;
    this.availableFeaturePlay = availableFeaturePlay;
    this.availableFeatureRays = availableFeatureRays;
    this.availableFeatureRaysRightGuideline = availableFeatureRaysRightGuideline;
    this.availableFeatureRewardContainer = availableFeatureRewardContainer;
    this.availableFeatureRewardTitle = availableFeatureRewardTitle;
    this.availableFeatureTitle = availableFeatureTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvailableFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout's views are added into it and it becomes the binding
    // root; null is rejected up front with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so its return value is not
    // kept; binding then starts from parent.
    inflater.inflate(R.layout.view_available_feature, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAvailableFeatureBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so after a break it names the failing child; if the first five
    // are found but availableFeatureRaysRightGuideline is not, the message names that guideline
    // and the last three are never searched.
    missingId: {
      id = R.id.availableFeatureBody;
      ImageView availableFeatureBody = ViewBindings.findChildViewById(rootView, id);
      if (availableFeatureBody == null) {
        break missingId;
      }

      id = R.id.availableFeatureClock;
      ClockView availableFeatureClock = ViewBindings.findChildViewById(rootView, id);
      if (availableFeatureClock == null) {
        break missingId;
      }

      id = R.id.availableFeatureIcon;
      ImageView availableFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (availableFeatureIcon == null) {
        break missingId;
      }

      id = R.id.availableFeaturePlay;
      StyleGuideTextButton availableFeaturePlay = ViewBindings.findChildViewById(rootView, id);
      if (availableFeaturePlay == null) {
        break missingId;
      }

      id = R.id.availableFeatureRays;
      ImageView availableFeatureRays = ViewBindings.findChildViewById(rootView, id);
      if (availableFeatureRays == null) {
        break missingId;
      }

      id = R.id.availableFeatureRaysRightGuideline;
      Guideline availableFeatureRaysRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (availableFeatureRaysRightGuideline == null) {
        break missingId;
      }

      id = R.id.availableFeatureRewardContainer;
      ImageView availableFeatureRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (availableFeatureRewardContainer == null) {
        break missingId;
      }

      id = R.id.availableFeatureRewardTitle;
      TextView availableFeatureRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableFeatureRewardTitle == null) {
        break missingId;
      }

      id = R.id.availableFeatureTitle;
      AppCompatTextView availableFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableFeatureTitle == null) {
        break missingId;
      }

      // No cast is applied, unlike the bindings with a typed root, so any View containing all nine
      // children is accepted.
      return new ViewAvailableFeatureBinding(rootView, availableFeatureBody, availableFeatureClock,
          availableFeatureIcon, availableFeaturePlay, availableFeatureRays,
          availableFeatureRaysRightGuideline, availableFeatureRewardContainer,
          availableFeatureRewardTitle, availableFeatureTitle);
    }
    // Maps the numeric ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
