/*
 * Opens the credits mini shop on the activity on each emission of the observed visibility stream.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MiniShopVisibilityListener extends Lambda implements Function1 {

    @Override
    public Object invoke(Object visible) {
        onMiniShopVisibilityChanged((Boolean) visible);
        return Unit.INSTANCE;
    }

    /**
     * The boolean is not read, so a false value opens the shop just as a true one does.
     */
    public final void onMiniShopVisibilityChanged(boolean ignored) {
        activity.showCreditsMiniShop();
    }

    MiniShopVisibilityListener(WelcomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    final WelcomeActivity activity;
}
