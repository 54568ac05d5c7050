/*
 * Binds the one required pillImage of the view_round_shadow_pill layout. inflate adds the layout
 * into a caller's parent and binds that parent, making it the root. bind throws with the id's
 * resource name when pillImage is absent.
 */
package com.drabenex.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.dashboard.R;

public final class ViewRoundShadowPillBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView pillImage;

  public ViewRoundShadowPillBinding(@NonNull View rootView, @NonNull ImageView pillImage) {
    this.rootView = rootView;
    this.pillImage = pillImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoundShadowPillBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as the root attaches the layout to it, which is why the following bind
    // call receives parent rather than a returned view.
    inflater.inflate(R.layout.view_round_shadow_pill, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRoundShadowPillBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so the error can name the missing view.
    int id;
    // With a single lookup, the only way out without a binding is a missing pillImage.
    missingId: {
      id = R.id.pillImage;
      ImageView pillImage = ViewBindings.findChildViewById(rootView, id);
      if (pillImage == null) {
        break missingId;
      }

      return new ViewRoundShadowPillBinding(rootView, pillImage);
    }
    // The message carries the resource name rather than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
