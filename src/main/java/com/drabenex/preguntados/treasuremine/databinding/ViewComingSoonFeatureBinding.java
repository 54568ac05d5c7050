/*
 * Binds the view_coming_soon_feature layout's four children, including a clock and its container,
 * under a root of any View type. inflate adds the layout's content straight into the parent and
 * binds the parent itself, so getRoot returns that parent.
 */
package com.drabenex.preguntados.treasuremine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.styleguide.clock.ClockView;
import com.drabenex.preguntados.treasuremine.R;

public final class ViewComingSoonFeatureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView comingSoonFeatureBegins;

  @NonNull
  public final ClockView comingSoonFeatureClock;

  /**
   * Typed as plain View, so the container may be any view class; no cast is made on it.
   */
  @NonNull
  public final View comingSoonFeatureClockContainer;

  @NonNull
  public final ImageView comingSoonFeatureIcon;

  public ViewComingSoonFeatureBinding(@NonNull View rootView,
      @NonNull TextView comingSoonFeatureBegins, @NonNull ClockView comingSoonFeatureClock,
      @NonNull View comingSoonFeatureClockContainer, @NonNull ImageView comingSoonFeatureIcon) {
    this.rootView = rootView;
    this.comingSoonFeatureBegins = comingSoonFeatureBegins;
    this.comingSoonFeatureClock = comingSoonFeatureClock;
    this.comingSoonFeatureClockContainer = comingSoonFeatureClockContainer;
    this.comingSoonFeatureIcon = comingSoonFeatureIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComingSoonFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected first, because the content is attached to it and it becomes the
    // binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent; the returned view is not needed since bind starts from parent.
    inflater.inflate(R.layout.view_coming_soon_feature, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewComingSoonFeatureBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id first, so a break leaves it naming the failing child; with the begins
    // text and clock found but the clock container absent, the message names
    // comingSoonFeatureClockContainer and the icon is never searched.
    missingId: {
      id = R.id.comingSoonFeatureBegins;
      TextView comingSoonFeatureBegins = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonFeatureBegins == null) {
        break missingId;
      }

      id = R.id.comingSoonFeatureClock;
      ClockView comingSoonFeatureClock = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonFeatureClock == null) {
        break missingId;
      }

      id = R.id.comingSoonFeatureClockContainer;
      View comingSoonFeatureClockContainer = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonFeatureClockContainer == null) {
        break missingId;
      }

      id = R.id.comingSoonFeatureIcon;
      ImageView comingSoonFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonFeatureIcon == null) {
        break missingId;
      }

      return new ViewComingSoonFeatureBinding(rootView, comingSoonFeatureBegins,
          comingSoonFeatureClock, comingSoonFeatureClockContainer, comingSoonFeatureIcon);
    }
    // Converts the ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
