/*
 * Shows a short turn banner. The view inflates a layout holding one text view for the local
 * player's turn and one for the opponent's. showMeTurn or showOpponentTurn makes the chosen view
 * visible and plays a new animation set on it: a bounce from zero to full size, then a fade-out
 * whose end state is kept. A listener stored through setAnimationLister is attached to each set
 * started after it is stored.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.elrerio.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TurnTextAnimation
  extends ConstraintLayout
{
  private final Lazy<View> meTurnTextViewDelegate;
  private final Lazy<View> opponentTurnTextViewDelegate;
  private Animation.AnimationListener animationListener;

  public TurnTextAnimation(Context context)
  {
    this(context, null, 0);
  }

  public TurnTextAnimation(Context context, AttributeSet attributeSet)
  {
    this(context, attributeSet, 0);
  }

  public TurnTextAnimation(Context context, AttributeSet attributeSet, int defStyleAttr)
  {
    super(context, attributeSet, defStyleAttr);
    // Lookups are deferred because the layout is inflated only two lines below. The first getValue
    // runs findViewById once and caches the view, so the getters must not run before construction
    // finishes.
    this.meTurnTextViewDelegate = LazyKt.lazy(() -> findViewById(R.id.pic_duel_me_turn_text_view));
    this.opponentTurnTextViewDelegate = LazyKt.lazy(() -> findViewById(R.id.pic_duel_opponent_turn_text_view));
    LayoutInflater.from(context).inflate(R.layout.view_widget_turn_text, this, true);
  }

  private final Animation createBounceScaleAnimation(long durationMillis)
  {
    // Both axes grow from 0 to 1 with pivot type 1 (relative to self) at 0.5, so the text pops out
    // from its own centre.
    Animation scale = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
    scale.setDuration(durationMillis);
    scale.setInterpolator(new BounceInterpolator());
    scale.setFillBefore(false);
    scale.setFillAfter(true);
    return scale;
  }

  private final Animation createTurnAnimationSet()
  {
    Animation scaleAnimation = this.createBounceScaleAnimation(500L);
    // One set runs like this: the scale lasts from 0 to 500 ms, the text then holds, and the fade
    // runs from 1700 ms to 2000 ms.
    Animation alphaAnimation = this.createFadeOutAnimation(1700L, 300L);
    // false lets the scale keep its BounceInterpolator instead of sharing one interpolator with
    // the fade.
    AnimationSet set = new AnimationSet(false);
    set.addAnimation(scaleAnimation);
    set.addAnimation(alphaAnimation);
    // Keeping the end state leaves the text fully transparent after 2000 ms, even though its
    // visibility stays VISIBLE.
    set.setFillAfter(true);
    return set;
  }

  private final AlphaAnimation createFadeOutAnimation(long startOffset, long durationMillis)
  {
    AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
    fadeOut.setStartOffset(startOffset);
    fadeOut.setDuration(durationMillis);
    return fadeOut;
  }

  private final void playTurnAnimation(View turnTextView)
  {
    turnTextView.setVisibility(View.VISIBLE);
    Animation turnAnimation = this.createTurnAnimationSet();
    // The listener is read here at play time, so one stored later affects only later plays.
    turnAnimation.setAnimationListener(this.animationListener);
    turnTextView.startAnimation(turnAnimation);
  }

  private final View getMeTurnTextView()
  {
    return this.meTurnTextViewDelegate.getValue();
  }

  private final View getOpponentTurnTextView()
  {
    return this.opponentTurnTextViewDelegate.getValue();
  }

  public final void setAnimationLister(Animation.AnimationListener animationListener)
  {
    this.animationListener = animationListener;
  }

  public final void showMeTurn()
  {
    View meTurnTextView = this.getMeTurnTextView();
    this.playTurnAnimation(meTurnTextView);
  }

  public final void showOpponentTurn()
  {
    View opponentTurnTextView = this.getOpponentTurnTextView();
    this.playTurnAnimation(opponentTurnTextView);
  }
}
