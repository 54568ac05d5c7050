// The view binding of fragment_match.xml, written as the view binding generator writes it.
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

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.elrerio.match.presentation.match.widget.AnswerOptionsView;
import com.drabenex.preguntados.elrerio.match.presentation.match.widget.PlayersBoardView;
import com.drabenex.preguntados.elrerio.match.presentation.match.widget.QuestionImageView;
import com.drabenex.preguntados.widgets.QuestionResultTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the match screen's views. They are found once when bind runs, and callers then read them
 * as fields.
 */
public final class FragmentMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuestionResultTextView animatedMessage;

  @NonNull
  public final AnswerOptionsView elreRioAnswerOptions;

  @NonNull
  public final LottieAnimationView elreRioRightAnswerAnimation;

  /**
   * This field holds the binding of the included power-up bar, not a view. Its own children are
   * reached through it.
   */
  @NonNull
  public final PowerUpBarViewBinding elreRioRightAnswerPowerUpBar;

  @NonNull
  public final PlayersBoardView roundHeader;

  @NonNull
  public final TextView roundIndicator;

  @NonNull
  public final QuestionImageView roundQuestionView;

  @NonNull
  public final TextView roundTimer;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private FragmentMatchBinding(@NonNull ConstraintLayout rootView, @NonNull QuestionResultTextView animatedMessage, @NonNull AnswerOptionsView elreRioAnswerOptions, @NonNull LottieAnimationView elreRioRightAnswerAnimation, @NonNull PowerUpBarViewBinding elreRioRightAnswerPowerUpBar, @NonNull PlayersBoardView roundHeader, @NonNull TextView roundIndicator, @NonNull QuestionImageView roundQuestionView, @NonNull TextView roundTimer) {
    this.rootView = rootView;
    this.animatedMessage = animatedMessage;
    this.elreRioAnswerOptions = elreRioAnswerOptions;
    this.elreRioRightAnswerAnimation = elreRioRightAnswerAnimation;
    this.elreRioRightAnswerPowerUpBar = elreRioRightAnswerPowerUpBar;
    this.roundHeader = roundHeader;
    this.roundIndicator = roundIndicator;
    this.roundQuestionView = roundQuestionView;
    this.roundTimer = roundTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the lobby binding, the root is inflated unattached and added only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id into id before searching. A break therefore leaves id naming the
    // first view in this order that is missing. If several views are absent, only the earliest one
    // is reported. For example, a layout missing only roundTimer reaches the throw with id set to
    // R.id.roundTimer.
    missingId: {
      id = R.id.animatedMessage;
      QuestionResultTextView animatedMessage = ViewBindings.findChildViewById(rootView, id);
      if (animatedMessage == null) {
        break missingId;
      }

      id = R.id.elreRioAnswerOptions;
      AnswerOptionsView elreRioAnswerOptions = ViewBindings.findChildViewById(rootView, id);
      if (elreRioAnswerOptions == null) {
        break missingId;
      }

      id = R.id.elreRioRightAnswerAnimation;
      LottieAnimationView elreRioRightAnswerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (elreRioRightAnswerAnimation == null) {
        break missingId;
      }

      id = R.id.elreRioRightAnswerPowerUpBar;
      View elreRioRightAnswerPowerUpBar = ViewBindings.findChildViewById(rootView, id);
      if (elreRioRightAnswerPowerUpBar == null) {
        break missingId;
      }
      // The found view is passed to PowerUpBarViewBinding.bind. The field then stores that nested
      // binding, not the raw view.
      PowerUpBarViewBinding binding_elreRioRightAnswerPowerUpBar = PowerUpBarViewBinding.bind(elreRioRightAnswerPowerUpBar);

      id = R.id.roundHeader;
      PlayersBoardView roundHeader = ViewBindings.findChildViewById(rootView, id);
      if (roundHeader == null) {
        break missingId;
      }

      id = R.id.roundIndicator;
      TextView roundIndicator = ViewBindings.findChildViewById(rootView, id);
      if (roundIndicator == null) {
        break missingId;
      }

      id = R.id.roundQuestionView;
      QuestionImageView roundQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (roundQuestionView == null) {
        break missingId;
      }

      id = R.id.roundTimer;
      TextView roundTimer = ViewBindings.findChildViewById(rootView, id);
      if (roundTimer == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups found a view. The root cast needs a
      // ConstraintLayout, as in the lobby binding.
      return new FragmentMatchBinding((ConstraintLayout) rootView, animatedMessage, elreRioAnswerOptions, elreRioRightAnswerAnimation, binding_elreRioRightAnswerPowerUpBar, roundHeader, roundIndicator, roundQuestionView, roundTimer);
    }
    // The missing id is turned into its resource name, so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
