/*
 * Binds the view_question_text layout, which exposes one question TextView. inflate adds the
 * layout into a non-null parent and binds that parent, so getRoot returns the caller's group. bind
 * throws NullPointerException with the resource name of question_text when that view is missing.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;

public final class ViewQuestionTextBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final TextView questionText;

  public ViewQuestionTextBinding(@NonNull View rootView, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.question_text;
      // Found by id beneath rootView; a null result breaks out of the block so the message below
      // can name the id.
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      return new ViewQuestionTextBinding(rootView, questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewQuestionTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Because parent is non-null, this call attaches the layout's views to it, which is why bind
    // is given parent instead of a returned view.
    inflater.inflate(R.layout.view_question_text, parent);
    return bind(parent);
  }
}
