/*
 * Wraps a Kotlin no-argument function as a click listener, so the purchase button can run a
 * caller's action.
 */
package com.drabenex.piggybank.presentation.minishop.view.components.reward;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class BuyButtonClickListener implements View.OnClickListener {

    final Function0<Unit> onBuyButtonAction;

    BuyButtonClickListener(Function0<Unit> onBuyButtonAction) {
        this.onBuyButtonAction = onBuyButtonAction;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, and each click runs the action once.
        onBuyButtonAction.invoke();
    }
}
