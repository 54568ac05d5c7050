/*
 * Binds the view_answer_options layout, whose views are added straight into a caller's parent.
 * inflate attaches them to parent, and bind then finds two guidelines and four
 * TriviaAnswerAvatarButton children beneath it, so the parent serves as root. The same bind works
 * on any view that already holds these six ids. Lookups run in a fixed order and stop at the first
 * miss, which is reported by resource name in a NullPointerException.
 */
package com.drabenex.preguntados.elrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.elrerio.match.presentation.match.widget.TriviaAnswerAvatarButton;

public final class ViewAnswerOptionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guidelineMarginLeft;

  @NonNull
  public final Guideline guidelineMarginRight;

  @NonNull
  public final TriviaAnswerAvatarButton roundAnswer1;

  @NonNull
  public final TriviaAnswerAvatarButton roundAnswer2;

  @NonNull
  public final TriviaAnswerAvatarButton roundAnswer3;

  @NonNull
  public final TriviaAnswerAvatarButton roundAnswer4;

  /**
   * The constructor checks nothing; bind is the path that guarantees every argument is non-null.
   */
  public ViewAnswerOptionsBinding(@NonNull View rootView,
      @NonNull Guideline guidelineMarginLeft, @NonNull Guideline guidelineMarginRight,
      @NonNull TriviaAnswerAvatarButton roundAnswer1,
      @NonNull TriviaAnswerAvatarButton roundAnswer2,
      @NonNull TriviaAnswerAvatarButton roundAnswer3,
      @NonNull TriviaAnswerAvatarButton roundAnswer4) {
    this.rootView = rootView;
    this.guidelineMarginLeft = guidelineMarginLeft;
    this.guidelineMarginRight = guidelineMarginRight;
    this.roundAnswer1 = roundAnswer1;
    this.roundAnswer2 = roundAnswer2;
    this.roundAnswer3 = roundAnswer3;
    this.roundAnswer4 = roundAnswer4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnswerOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups go guidelines first, then answers 1 to 4; if roundAnswer3 and roundAnswer4 are both
    // absent, id still holds R.id.roundAnswer3 at the break, so only that one is named.
    missingId: {
      id = R.id.guideline_margin_left;
      Guideline guidelineMarginLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMarginLeft == null) {
        break missingId;
      }

      id = R.id.guideline_margin_right;
      Guideline guidelineMarginRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMarginRight == null) {
        break missingId;
      }

      id = R.id.roundAnswer1;
      TriviaAnswerAvatarButton roundAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (roundAnswer1 == null) {
        break missingId;
      }

      id = R.id.roundAnswer2;
      TriviaAnswerAvatarButton roundAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (roundAnswer2 == null) {
        break missingId;
      }

      id = R.id.roundAnswer3;
      TriviaAnswerAvatarButton roundAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (roundAnswer3 == null) {
        break missingId;
      }

      id = R.id.roundAnswer4;
      TriviaAnswerAvatarButton roundAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (roundAnswer4 == null) {
        break missingId;
      }

      return new ViewAnswerOptionsBinding(rootView, guidelineMarginLeft, guidelineMarginRight,
          roundAnswer1, roundAnswer2, roundAnswer3, roundAnswer4);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message shows
    // a readable id name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewAnswerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejecting null before inflating keeps a null parent from reaching inflate and bind; the
    // annotation alone does not stop it at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_answer_options, parent);
    return bind(parent);
  }
}
