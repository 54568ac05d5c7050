/*
 * Binds the view_widget_turn_text layout, rooted in a ConstraintLayout, to two TextViews of the
 * styleguide TextView class. inflate creates the tree and optionally attaches it to a parent, then
 * bind finds both children by id and returns an instance only if both exist, otherwise throwing
 * with the missing id's resource name.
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
import com.drabenex.preguntados.styleguide.text.TextView;

public final class ViewWidgetTurnTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two fields are filled from the ids pic_duel_me_turn_text_view and
   * pic_duel_opponent_turn_text_view, not from ids matching the field names, so layout edits must
   * keep those ids.
   */
  @NonNull
  public final TextView elreRioMeTurnTextView;

  @NonNull
  public final TextView elreRioOpponentTurnTextView;

  public ViewWidgetTurnTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView elreRioMeTurnTextView, @NonNull TextView elreRioOpponentTurnTextView) {
    this.rootView = rootView;
    this.elreRioMeTurnTextView = elreRioMeTurnTextView;
    this.elreRioOpponentTurnTextView = elreRioOpponentTurnTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetTurnTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetTurnTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_widget_turn_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetTurnTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pic_duel_me_turn_text_view;
      // The cast is to the styleguide TextView, so a view of any other class under this id fails
      // with ClassCastException.
      TextView elreRioMeTurnTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elreRioMeTurnTextView == null) {
        break missingId;
      }

      id = R.id.pic_duel_opponent_turn_text_view;
      TextView elreRioOpponentTurnTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elreRioOpponentTurnTextView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; bind casts it without any lookup.
      return new ViewWidgetTurnTextBinding((ConstraintLayout) rootView, elreRioMeTurnTextView,
          elreRioOpponentTurnTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
