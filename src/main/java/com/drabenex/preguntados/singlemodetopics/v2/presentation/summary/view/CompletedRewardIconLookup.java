/*
 * A zero-argument function that finds the completed_reward_icon image view of a CategoryButton.
 * The view is fetched lazily when the completed state first sets its reward icon.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view;

import android.widget.ImageView;

import com.drabenex.preguntados.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CompletedRewardIconLookup extends Lambda implements Function0 {
    final CategoryButton button;

    public final ImageView findCompletedRewardIcon() {
        return button.findViewById(R.id.completed_reward_icon);
    }

    @Override
    public Object invoke() {
        return findCompletedRewardIcon();
    }

    CompletedRewardIconLookup(CategoryButton button) {
        // Arity 0 matches the no-argument Function0.
        super(0);
        this.button = button;
    }
}
