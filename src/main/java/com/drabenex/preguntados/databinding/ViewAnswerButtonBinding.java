/*
 * Binds the view_answer_button layout, whose ConstraintLayout root holds a CustomFontButton and an
 * opponentImage view. inflate builds the layout detached and may attach it. bind then finds both
 * children by id, in that order, and fails with the full resource name of the first one absent.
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
import com.drabenex.tools.widgetv2.CustomFontButton;

public final class ViewAnswerButtonBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontButton button;

  @NonNull
  public final View opponentImage;

  @NonNull
  public static ViewAnswerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnswerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the view joins the parent through addView, and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_answer_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public ViewAnswerButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontButton button, @NonNull View opponentImage) {
    this.rootView = rootView;
    this.button = button;
    this.opponentImage = opponentImage;
  }

  @NonNull
  public static ViewAnswerButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      CustomFontButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.opponentImage;
      View opponentImage = ViewBindings.findChildViewById(rootView, id);
      if (opponentImage == null) {
        break missingId;
      }

      return new ViewAnswerButtonBinding((ConstraintLayout) rootView, button, opponentImage);
    }
    // Reached only by a break from the block above; getResourceName gives the full
    // package:type/entry name of the missing id. For example, when the button was found but
    // opponentImage was not, the message names the opponentImage entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
