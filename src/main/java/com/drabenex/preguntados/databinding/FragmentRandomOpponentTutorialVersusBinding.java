/*
 * Wraps the layout of the random opponent that the tutorial shows, whose one required child is a
 * NewGameRandomOpponentView. Both inflate overloads lead to bind, which returns the binding when
 * that child is found and otherwise throws NullPointerException naming its resource; the root must
 * be a ConstraintLayout.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.classic.newgame.presentation.versus.view.NewGameRandomOpponentView;

/**
 * View binding of fragment_random_opponent_tutorial_versus (as the view binding generator writes it): the random opponent that the new game tutorial points at.
 */
public final class FragmentRandomOpponentTutorialVersusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewGameRandomOpponentView randomView;

  private FragmentRandomOpponentTutorialVersusBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewGameRandomOpponentView randomView) {
    this.rootView = rootView;
    this.randomView = randomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRandomOpponentTutorialVersusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRandomOpponentTutorialVersusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; attachment, if asked for, is done next by hand,
    // and a null parent with attachToParent true would throw there.
    View root = inflater.inflate(R.layout.fragment_random_opponent_tutorial_versus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRandomOpponentTutorialVersusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.randomView;
      // The result is checked against NewGameRandomOpponentView on assignment, so a different view
      // class with this id throws ClassCastException.
      NewGameRandomOpponentView randomView = ViewBindings.findChildViewById(rootView, id);
      if (randomView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentRandomOpponentTutorialVersusBinding((ConstraintLayout) rootView, randomView);
    }
    // Gives the full resource name of the missing id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
