// The view binding of fragment_image_selection.xml, written as the view binding generator writes it.
package com.drabenex.preguntados.elrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.elrerio.imageselection.presentation.view.PlayersBoardView;
import com.drabenex.preguntados.elrerio.imageselection.presentation.view.SelectableImagesGrid;
import com.drabenex.preguntados.elrerio.imageselection.presentation.view.TurnTextAnimation;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Gives typed, non-null access to the image selection layout's root and its five child views, all
 * looked up once when bound.
 */
public final class FragmentImageSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every view field is final and set only by the private constructor, so a binding never changes
   * which views it refers to. New bindings come only from bind.
   */
  @NonNull
  public final PlayersBoardView elreRioPlayersBoard;

  @NonNull
  public final TextView elreRioRemainingSelectionTime;

  @NonNull
  public final SelectableImagesGrid elreRioSelectableImagesGrid;

  @NonNull
  public final TurnTextAnimation elreRioTurnTextAnimation;

  @NonNull
  public final TextView elreRioYourTurnText;

  /**
   * Private, so every instance passes through bind's checks and none holds a null view.
   */
  private FragmentImageSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull PlayersBoardView elreRioPlayersBoard, @NonNull TextView elreRioRemainingSelectionTime, @NonNull SelectableImagesGrid elreRioSelectableImagesGrid, @NonNull TurnTextAnimation elreRioTurnTextAnimation, @NonNull TextView elreRioYourTurnText) {
    this.rootView = rootView;
    this.elreRioPlayersBoard = elreRioPlayersBoard;
    this.elreRioRemainingSelectionTime = elreRioRemainingSelectionTime;
    this.elreRioSelectableImagesGrid = elreRioSelectableImagesGrid;
    this.elreRioTurnTextAnimation = elreRioTurnTextAnimation;
    this.elreRioYourTurnText = elreRioYourTurnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root therefore comes back detached and
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens afterwards, so bind still
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_image_selection, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws at addView, so callers that attach must pass
      // a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and stop at the first absent view. For example, if the grid is
    // missing, id holds the grid's id and the board and time text already found are dropped.
    missingId: {
      id = R.id.elreRioPlayersBoard;
      // The generic result is cast on assignment, so a view of another class under this id fails
      // here with ClassCastException.
      PlayersBoardView elreRioPlayersBoard = ViewBindings.findChildViewById(rootView, id);
      if (elreRioPlayersBoard == null) {
        break missingId;
      }

      id = R.id.elreRioRemainingSelectionTime;
      TextView elreRioRemainingSelectionTime = ViewBindings.findChildViewById(rootView, id);
      if (elreRioRemainingSelectionTime == null) {
        break missingId;
      }

      id = R.id.elreRioSelectableImagesGrid;
      SelectableImagesGrid elreRioSelectableImagesGrid = ViewBindings.findChildViewById(rootView, id);
      if (elreRioSelectableImagesGrid == null) {
        break missingId;
      }

      id = R.id.elreRioTurnTextAnimation;
      TurnTextAnimation elreRioTurnTextAnimation = ViewBindings.findChildViewById(rootView, id);
      if (elreRioTurnTextAnimation == null) {
        break missingId;
      }

      id = R.id.elreRioYourTurnText;
      TextView elreRioYourTurnText = ViewBindings.findChildViewById(rootView, id);
      if (elreRioYourTurnText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast requires the layout's root to
      // be a ConstraintLayout.
      return new FragmentImageSelectionBinding((ConstraintLayout) rootView, elreRioPlayersBoard, elreRioRemainingSelectionTime, elreRioSelectableImagesGrid, elreRioTurnTextAnimation, elreRioYourTurnText);
    }
    // Reports the first missing view by resource name, such as
    // package:id/elreRioTurnTextAnimation, in a NullPointerException instead of returning a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
