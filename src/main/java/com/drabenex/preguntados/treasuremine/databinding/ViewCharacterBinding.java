/*
 * Binds the view_character layout, whose single required child is a Lottie animation view; inflate
 * adds the layout's views directly into the given parent and binds that parent as the root.
 */
package com.drabenex.preguntados.treasuremine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.treasuremine.R;

public final class ViewCharacterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView lottieCharacter;

  public ViewCharacterBinding(@NonNull View rootView,
      @NonNull LottieAnimationView lottieCharacter) {
    this.rootView = rootView;
    this.lottieCharacter = lottieCharacter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent early, since the content is attached to it and it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent; the returned view is not kept because bind starts from parent.
    inflater.inflate(R.layout.view_character, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCharacterBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.lottieCharacter;
      LottieAnimationView lottieCharacter = ViewBindings.findChildViewById(rootView, id);
      if (lottieCharacter == null) {
        break missingId;
      }

      return new ViewCharacterBinding(rootView, lottieCharacter);
    }
    // Reached only when lottieCharacter is absent; the resource name makes the exception text
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
