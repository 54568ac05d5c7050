/*
 * Binds the single required image of the view_placement_pill layout. inflate places the layout
 * inside a caller's parent and binds that parent as the root. bind throws, naming the id, if the
 * image is absent.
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

public final class ViewPlacementPillBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  public ViewPlacementPillBinding(@NonNull View rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlacementPillBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent during inflation is what puts image under parent for bind to find.
    inflater.inflate(R.layout.view_placement_pill, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlacementPillBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so the error can name the missing view.
    int id;
    // There is one lookup, so any failure here means the image id was absent from the root.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ViewPlacementPillBinding(rootView, image);
    }
    // Turns the numeric id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
