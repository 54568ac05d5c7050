/*
 * Binds the lobby layout. inflate builds the fragment_lobby view tree and passes it to bind, which
 * finds the close button by id and stops with an error if the layout lacks it. Callers take the
 * root from getRoot and the button from the public field.
 */
package com.drabenex.preguntados.elrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.elrerio.R;

/**
 * Holds the views of fragment_lobby that LobbyFragment binds (the close button), looked up once in bind.
 */
public final class FragmentLobbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lobbyCloseButton;

  public FragmentLobbyBinding(@NonNull ConstraintLayout rootView, @NonNull View lobbyCloseButton) {
    this.rootView = rootView;
    this.lobbyCloseButton = lobbyCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and added by hand afterwards. This way the
    // parent still supplies the layout params, while this method's own flag decides whether the
    // root is attached.
    View root = inflater.inflate(R.layout.fragment_lobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyBinding bind(@NonNull View rootView) {
    int id = R.id.lobbyCloseButton;
    View lobbyCloseButton = ViewBindings.findChildViewById(rootView, id);
    // If the layout has no lobbyCloseButton, bind throws with the id's resource name. It never
    // returns a binding whose field is null.
    if (lobbyCloseButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This cast needs the layout's root to be a ConstraintLayout; any other root type fails here
    // with a ClassCastException.
    return new FragmentLobbyBinding((ConstraintLayout) rootView, lobbyCloseButton);
  }
}
