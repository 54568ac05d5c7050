/*
 * Binds the power_up_bar_view layout to three typed fields: a TextView for the right-answer
 * amount, a RightAnswerView button and a plain top bar View. The inflate overloads inflate and
 * then call bind, which finds the three children by ID in order and throws a NullPointerException
 * naming the first one absent. Otherwise it returns an instance with all fields non-null.
 */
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
import com.drabenex.preguntados.elrerio.match.presentation.match.RightAnswerView;

public final class PowerUpBarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three public fields are set once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView elreRioRightAnswerAmount;

  @NonNull
  public final RightAnswerView elreRioRightAnswerButton;

  /**
   * Stored as a plain View, so no type-specific methods are available through this field.
   */
  @NonNull
  public final View topBar;

  public PowerUpBarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView elreRioRightAnswerAmount,
      @NonNull RightAnswerView elreRioRightAnswerButton, @NonNull View topBar) {
    this.rootView = rootView;
    this.elreRioRightAnswerAmount = elreRioRightAnswerAmount;
    this.elreRioRightAnswerButton = elreRioRightAnswerButton;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerUpBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerUpBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attachment happens only through the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.power_up_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerUpBarViewBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to that view's ID.
    int id;
    missingId: {
      id = R.id.elreRioRightAnswerAmount;
      TextView elreRioRightAnswerAmount = ViewBindings.findChildViewById(rootView, id);
      if (elreRioRightAnswerAmount == null) {
        break missingId;
      }

      id = R.id.elreRioRightAnswerButton;
      RightAnswerView elreRioRightAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (elreRioRightAnswerButton == null) {
        break missingId;
      }

      // The snake_case ID top_bar maps to the camelCase field topBar.
      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast here throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new PowerUpBarViewBinding((ConstraintLayout) rootView, elreRioRightAnswerAmount,
          elreRioRightAnswerButton, topBar);
    }
    // The message names the ID of the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
