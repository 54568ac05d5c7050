/*
 * A zero-argument function that finds the reward_icon image view in a CategoryButton. The
 * in-progress state loads the reward type drawable into it.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view;

import android.widget.ImageView;

import com.drabenex.preguntados.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RewardIconLookup extends Lambda implements Function0 {
    final CategoryButton button;

    public final ImageView findRewardIcon() {
        return button.findViewById(R.id.reward_icon);
    }

    @Override
    public Object invoke() {
        return findRewardIcon();
    }

    RewardIconLookup(CategoryButton button) {
        // Arity 0 matches Function0.
        super(0);
        this.button = button;
    }
}
