/*
 * Binds the view_new_game_versus_random_opponent layout, which exposes an image and a name.
 * inflate adds the layout's views into the given parent and binds that parent. bind checks image
 * first and then name, failing on the first absent one.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;

public final class ViewNewGameVersusRandomOpponentBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  public ViewNewGameVersusRandomOpponentBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewGameVersusRandomOpponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById returns null instead of throwing when no view under rootView has this
      // id, and the null check turns that into a break.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ViewNewGameVersusRandomOpponentBinding(rootView, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewGameVersusRandomOpponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.view_new_game_versus_random_opponent, parent);
    // The parent, not a fresh view, becomes the binding root, so getRoot returns the same
    // ViewGroup the caller passed in.
    return bind(parent);
  }
}
