/*
 * Binds the view_question_image layout: a horizontal Guideline, a question image and a question
 * text. inflate adds the layout into the given parent, and bind then resolves the guideline, image
 * and text ids in that order. It builds the binding, or throws NullPointerException naming the
 * first id absent. The root is kept as a plain View.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;

public final class ViewQuestionImageBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline imageQuestionHorizontalTopGuideline;

  @NonNull
  public final ImageView questionImage;

  @NonNull
  public final TextView questionText;

  public ViewQuestionImageBinding(@NonNull View rootView,
      @NonNull Guideline imageQuestionHorizontalTopGuideline, @NonNull ImageView questionImage,
      @NonNull TextView questionText) {
    this.rootView = rootView;
    this.imageQuestionHorizontalTopGuideline = imageQuestionHorizontalTopGuideline;
    this.questionImage = questionImage;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline is looked up first, so a layout missing several of these views reports the
      // guideline before the image or text.
      id = R.id.image_question_horizontal_top_guideline;
      Guideline imageQuestionHorizontalTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (imageQuestionHorizontalTopGuideline == null) {
        break missingId;
      }

      id = R.id.question_image;
      ImageView questionImage = ViewBindings.findChildViewById(rootView, id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      return new ViewQuestionImageBinding(rootView, imageQuestionHorizontalTopGuideline,
          questionImage, questionText);
    }
    // Only reached on a break; the message carries the resource name of the id that failed, for
    // example the question_text entry when the guideline and image were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewQuestionImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check before inflating, since the inflated views go into parent and bind
    // searches there.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.view_question_image, parent);
    return bind(parent);
  }
}
