/*
 * Wraps the layout of the play button that the tutorial shows, whose only required child is that
 * button. Either inflate overload leads to bind, which returns the binding when the button is
 * present and otherwise throws NullPointerException naming the button's resource.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;

/**
 * View binding of fragment_play_button_tutorial_versus (as the view binding generator writes it): the play button that the new game tutorial points at.
 */
public final class FragmentPlayButtonTutorialVersusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button playNowButton;

  private FragmentPlayButtonTutorialVersusBinding(@NonNull FrameLayout rootView,
      @NonNull Button playNowButton) {
    this.rootView = rootView;
    this.playNowButton = playNowButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayButtonTutorialVersusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayButtonTutorialVersusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so bind gets the inflated root itself; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_play_button_tutorial_versus, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayButtonTutorialVersusBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the block has a single exit to the error path; the same shape as the larger
    // bindings keeps id pointing at the failed lookup.
    missingId: {
      id = R.id.playNowButton;
      Button playNowButton = ViewBindings.findChildViewById(rootView, id);
      if (playNowButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentPlayButtonTutorialVersusBinding((FrameLayout) rootView, playNowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
