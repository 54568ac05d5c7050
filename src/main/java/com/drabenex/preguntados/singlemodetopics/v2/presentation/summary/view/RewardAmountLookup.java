/*
 * A zero-argument function that finds the reward_amount text view of a CategoryButton. Both the
 * in-progress and the completed states write into this view.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view;

import android.widget.TextView;

import com.drabenex.preguntados.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RewardAmountLookup extends Lambda implements Function0 {
    final CategoryButton button;

    public final TextView findRewardAmount() {
        return button.findViewById(R.id.reward_amount);
    }

    @Override
    public Object invoke() {
        return findRewardAmount();
    }

    RewardAmountLookup(CategoryButton button) {
        // Arity 0 matches Function0.
        super(0);
        this.button = button;
    }
}
