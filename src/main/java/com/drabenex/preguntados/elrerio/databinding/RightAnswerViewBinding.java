/*
 * Binds the image and name views of the right_answer_view layout, whose root is a
 * ConstraintLayout. Either inflate overload creates a fresh root, optionally adds it to a parent,
 * and passes that root to bind. bind looks up both children and then casts the root. A missing
 * child ends in a NullPointerException naming its id.
 */
package com.drabenex.preguntados.elrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.elrerio.R;

public final class RightAnswerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rightAnswerPowerUpImage;

  @NonNull
  public final TextView rightAnswerPowerUpName;

  public RightAnswerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rightAnswerPowerUpImage, @NonNull TextView rightAnswerPowerUpName) {
    this.rootView = rootView;
    this.rightAnswerPowerUpImage = rightAnswerPowerUpImage;
    this.rightAnswerPowerUpName = rightAnswerPowerUpName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightAnswerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the new root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightAnswerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching is left
    // to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.right_answer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightAnswerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.right_answer_power_up_image;
      ImageView rightAnswerPowerUpImage = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerPowerUpImage == null) {
        break missingId;
      }

      id = R.id.right_answer_power_up_name;
      TextView rightAnswerPowerUpName = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerPowerUpName == null) {
        break missingId;
      }

      // The cast runs only after both children are found and requires the root view to be a
      // ConstraintLayout.
      return new RightAnswerViewBinding((ConstraintLayout) rootView, rightAnswerPowerUpImage,
          rightAnswerPowerUpName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
