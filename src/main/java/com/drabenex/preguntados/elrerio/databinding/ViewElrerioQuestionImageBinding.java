/*
 * Binds a question picture and its text inside a parent view. inflate adds the layout's views
 * straight into the given parent. bind then looks up both required children by id under that
 * parent and throws a NullPointerException naming the first id it cannot find. The resulting
 * binding holds the parent as its root and both children as final fields.
 */
package com.drabenex.preguntados.elrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.elrerio.R;

public final class ViewElrerioQuestionImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView elreRioQuestionImage;

  @NonNull
  public final TextView elreRioQuestionText;

  public ViewElrerioQuestionImageBinding(@NonNull View rootView,
      @NonNull ImageView elreRioQuestionImage, @NonNull TextView elreRioQuestionText) {
    this.rootView = rootView;
    this.elreRioQuestionImage = elreRioQuestionImage;
    this.elreRioQuestionText = elreRioQuestionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewElrerioQuestionImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent and returns parent itself, so bind is
    // handed parent and its lookups search what was just added.
    inflater.inflate(R.layout.view_elrerio_question_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewElrerioQuestionImageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.elreRioQuestionImage;
      // findChildViewById searches only below rootView and returns null when no descendant has the
      // id.
      ImageView elreRioQuestionImage = ViewBindings.findChildViewById(rootView, id);
      if (elreRioQuestionImage == null) {
        break missingId;
      }

      id = R.id.elreRioQuestionText;
      TextView elreRioQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (elreRioQuestionText == null) {
        break missingId;
      }

      return new ViewElrerioQuestionImageBinding(rootView, elreRioQuestionImage,
          elreRioQuestionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
