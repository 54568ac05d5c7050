/*
 * Adapts a Kotlin no-argument callback into an Android click listener, so each click on the
 * attached view runs the callback.
 */
package com.drabenex.piggybank.v1.presentation.minishop.view.components.reward;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class BuyButtonClickListener implements android.view.View.OnClickListener {
    final Function0 onBuyButtonAction;

    BuyButtonClickListener(Function0 onBuyButtonAction) {
        this.onBuyButtonAction = onBuyButtonAction;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, and the callback's return value is discarded.
        this.onBuyButtonAction.invoke();
    }
}
