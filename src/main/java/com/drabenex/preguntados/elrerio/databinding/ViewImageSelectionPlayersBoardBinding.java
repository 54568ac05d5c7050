/*
 * Binds the view_image_selection_players_board layout: a ConstraintLayout holding two ProfileView
 * panels, an icon between them and, for each side, an ImageSwitcher background plus two ImageView
 * overlays. Inflation creates a new root that is attached to a parent only on request, after which
 * bind resolves the nine children one by one and casts the root. Callers then reach each child
 * through the public final fields, which are set once in the constructor. If any child is missing,
 * the first absent id in lookup order is reported in a NullPointerException.
 */
package com.drabenex.preguntados.elrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.elrerio.common.presentation.profile.ProfileView;

public final class ViewImageSelectionPlayersBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProfileView elreRioMeProfile;

  @NonNull
  public final ProfileView elreRioOpponentProfile;

  @NonNull
  public final ImageView elreRioVsIcon;

  /**
   * The background on each side is an ImageSwitcher, which shows one of its child views at a time,
   * while its Disabled and Turn companions are plain ImageViews.
   */
  @NonNull
  public final ImageSwitcher playerBoardLeftBackground;

  @NonNull
  public final ImageView playerBoardLeftBackgroundDisabled;

  @NonNull
  public final ImageView playerBoardLeftBackgroundTurn;

  @NonNull
  public final ImageSwitcher playerBoardRightBackground;

  @NonNull
  public final ImageView playerBoardRightBackgroundDisabled;

  @NonNull
  public final ImageView playerBoardRightBackgroundTurn;

  public ViewImageSelectionPlayersBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileView elreRioMeProfile, @NonNull ProfileView elreRioOpponentProfile,
      @NonNull ImageView elreRioVsIcon, @NonNull ImageSwitcher playerBoardLeftBackground,
      @NonNull ImageView playerBoardLeftBackgroundDisabled,
      @NonNull ImageView playerBoardLeftBackgroundTurn,
      @NonNull ImageSwitcher playerBoardRightBackground,
      @NonNull ImageView playerBoardRightBackgroundDisabled,
      @NonNull ImageView playerBoardRightBackgroundTurn) {
    this.rootView = rootView;
    this.elreRioMeProfile = elreRioMeProfile;
    this.elreRioOpponentProfile = elreRioOpponentProfile;
    this.elreRioVsIcon = elreRioVsIcon;
    this.playerBoardLeftBackground = playerBoardLeftBackground;
    this.playerBoardLeftBackgroundDisabled = playerBoardLeftBackgroundDisabled;
    this.playerBoardLeftBackgroundTurn = playerBoardLeftBackgroundTurn;
    this.playerBoardRightBackground = playerBoardRightBackground;
    this.playerBoardRightBackgroundDisabled = playerBoardRightBackgroundDisabled;
    this.playerBoardRightBackgroundTurn = playerBoardRightBackgroundTurn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageSelectionPlayersBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root stands alone until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageSelectionPlayersBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the layout take the parent's layout
    // params without being added twice; attachToParent then decides whether addView runs, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.view_image_selection_players_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageSelectionPlayersBoardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The nine lookups follow the field order: profiles first, then the vs icon, then the left and
    // right backgrounds. A layout lacking both elreRioVsIcon and playerBoardRightBackgroundTurn is
    // reported as missing elreRioVsIcon.
    missingId: {
      id = R.id.elreRioMeProfile;
      ProfileView elreRioMeProfile = ViewBindings.findChildViewById(rootView, id);
      if (elreRioMeProfile == null) {
        break missingId;
      }

      id = R.id.elreRioOpponentProfile;
      ProfileView elreRioOpponentProfile = ViewBindings.findChildViewById(rootView, id);
      if (elreRioOpponentProfile == null) {
        break missingId;
      }

      id = R.id.elreRioVsIcon;
      ImageView elreRioVsIcon = ViewBindings.findChildViewById(rootView, id);
      if (elreRioVsIcon == null) {
        break missingId;
      }

      id = R.id.playerBoardLeftBackground;
      ImageSwitcher playerBoardLeftBackground = ViewBindings.findChildViewById(rootView, id);
      if (playerBoardLeftBackground == null) {
        break missingId;
      }

      id = R.id.playerBoardLeftBackgroundDisabled;
      ImageView playerBoardLeftBackgroundDisabled = ViewBindings.findChildViewById(rootView, id);
      if (playerBoardLeftBackgroundDisabled == null) {
        break missingId;
      }

      id = R.id.playerBoardLeftBackgroundTurn;
      ImageView playerBoardLeftBackgroundTurn = ViewBindings.findChildViewById(rootView, id);
      if (playerBoardLeftBackgroundTurn == null) {
        break missingId;
      }

      id = R.id.playerBoardRightBackground;
      ImageSwitcher playerBoardRightBackground = ViewBindings.findChildViewById(rootView, id);
      if (playerBoardRightBackground == null) {
        break missingId;
      }

      id = R.id.playerBoardRightBackgroundDisabled;
      ImageView playerBoardRightBackgroundDisabled = ViewBindings.findChildViewById(rootView, id);
      if (playerBoardRightBackgroundDisabled == null) {
        break missingId;
      }

      id = R.id.playerBoardRightBackgroundTurn;
      ImageView playerBoardRightBackgroundTurn = ViewBindings.findChildViewById(rootView, id);
      if (playerBoardRightBackgroundTurn == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once all nine children are found, so a missing
      // child is reported before a wrong root type could raise ClassCastException.
      return new ViewImageSelectionPlayersBoardBinding((ConstraintLayout) rootView,
          elreRioMeProfile, elreRioOpponentProfile, elreRioVsIcon, playerBoardLeftBackground,
          playerBoardLeftBackgroundDisabled, playerBoardLeftBackgroundTurn,
          playerBoardRightBackground, playerBoardRightBackgroundDisabled,
          playerBoardRightBackgroundTurn);
    }
    // id still holds the id of the failed lookup, which getResourceName converts to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
