/*
 * A zero-argument function that finds the reward_amount_earned text view of a CategoryButton. The
 * view is fetched lazily when the completed state writes the numeric reward into it.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view;

import android.widget.TextView;

import com.drabenex.preguntados.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RewardAmountEarnedLookup extends Lambda implements Function0 {
    final CategoryButton button;

    public final TextView findRewardAmountEarned() {
        return button.findViewById(R.id.reward_amount_earned);
    }

    @Override
    public Object invoke() {
        return findRewardAmountEarned();
    }

    RewardAmountEarnedLookup(CategoryButton button) {
        // Arity 0 matches the no-argument Function0.
        super(0);
        this.button = button;
    }
}
