/*
 * Binds the view_widget_trivia_answer_avatar_button layout, whose root must be a Button3D, to its
 * two AvatarViews and its answer TextView. inflate builds the view tree, optionally adds it to a
 * parent, and hands it to bind, which looks up the three children in order and throws naming the
 * first missing id.
 */
package com.drabenex.preguntados.elrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.avatar.presentation.avatar.AvatarView;
import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.widgets.Button3D;

public final class ViewWidgetTriviaAnswerAvatarButtonBinding implements ViewBinding {
  @NonNull
  private final Button3D rootView;

  @NonNull
  public final AvatarView answerAvatarViewLeft;

  @NonNull
  public final AvatarView answerAvatarViewRight;

  @NonNull
  public final TextView answerText;

  public ViewWidgetTriviaAnswerAvatarButtonBinding(@NonNull Button3D rootView,
      @NonNull AvatarView answerAvatarViewLeft, @NonNull AvatarView answerAvatarViewRight,
      @NonNull TextView answerText) {
    this.rootView = rootView;
    this.answerAvatarViewLeft = answerAvatarViewLeft;
    this.answerAvatarViewRight = answerAvatarViewRight;
    this.answerText = answerText;
  }

  @Override
  @NonNull
  public Button3D getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetTriviaAnswerAvatarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetTriviaAnswerAvatarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and attaching
    // is done by the addView below; attachToParent true needs a non-null parent, otherwise addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.view_widget_trivia_answer_avatar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetTriviaAnswerAvatarButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answer_avatar_view_left;
      AvatarView answerAvatarViewLeft = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (answerAvatarViewLeft == null) {
        break missingId;
      }

      id = R.id.answer_avatar_view_right;
      AvatarView answerAvatarViewRight = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (answerAvatarViewRight == null) {
        break missingId;
      }

      id = R.id.answer_text;
      TextView answerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      // The root view itself is cast rather than looked up, so bind throws ClassCastException if
      // called on a view that is not a Button3D.
      return new ViewWidgetTriviaAnswerAvatarButtonBinding((Button3D) rootView, answerAvatarViewLeft,
          answerAvatarViewRight, answerText);
    }
    // id still holds the id whose lookup failed, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
