/*
 * Finds the coin icon of OutOfAttemptsView by id when its Lazy is first read. The layout must be
 * inflated by then, because the Lazy keeps whatever result it gets, even null.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts.view;

import android.widget.ImageView;

import com.drabenex.preguntados.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CoinIconLookup extends Lambda implements Function0 {
    final OutOfAttemptsView view;

    public final ImageView findCoinIcon() {
        return this.view.findViewById(R.id.out_of_attempt_coin_icon);
    }

    @Override
    public Object invoke() {
        return this.findCoinIcon();
    }

    CoinIconLookup(OutOfAttemptsView view) {
        super(0);
        this.view = view;
    }
}
