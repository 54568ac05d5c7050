/*
 * Binds a tutorial step's content layout: a ConstraintLayout root with a Rays view and an
 * AppCompatTextView among its descendants. bind checks rays, then text, and returns an instance
 * only if both are present; otherwise it throws, naming the missing id. Both inflate variants
 * delegate to bind, so every instance they return has passed those checks.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.styleguide.design.rays.Rays;

public final class TutorialBombFirstStepContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Rays rays;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Assigns without null checks; bind is the path that ensures both views exist.
   */
  public TutorialBombFirstStepContentBinding(@NonNull ConstraintLayout rootView, @NonNull Rays rays,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.rays = rays;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBombFirstStepContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBombFirstStepContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds by hand, so bind always receives the layout's own root, never
    // the parent.
    View root = inflater.inflate(R.layout.tutorial_bomb_first_step_content, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBombFirstStepContentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If rays is missing, text is never looked up and the error names rays.
    missingId: {
      id = R.id.rays;
      Rays rays = ViewBindings.findChildViewById(rootView, id);
      if (rays == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another class throws ClassCastException.
      return new TutorialBombFirstStepContentBinding((ConstraintLayout) rootView, rays, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
