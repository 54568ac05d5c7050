/*
 * Listener for the scale-up animation in NewGameItemAnimator.animateSelection. When the animation
 * set ends, it reports the held view holder's change animation as finished, so RecyclerView stops
 * treating that item as animating.
 */
package com.drabenex.preguntados.classic.newgame.presentation.list.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class NewGameItemAnimator$animateSelection$1 extends AnimatorListenerAdapter {
    final NewGameItemAnimator itemAnimator;
    final ViewHolder holder;

    NewGameItemAnimator$animateSelection$1(NewGameItemAnimator newGameItemAnimator, ViewHolder viewHolder) {
        this.itemAnimator = newGameItemAnimator;
        this.holder = viewHolder;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Animator calls onAnimationEnd after a cancel as well, so the holder is reported finished
        // either way.
        this.itemAnimator.dispatchAnimationFinished(this.holder);
    }
}
