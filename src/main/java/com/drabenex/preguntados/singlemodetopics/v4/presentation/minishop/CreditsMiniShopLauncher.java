/*
 * Opens the credits minishop for one activity: invoke casts its argument to FragmentManager, and
 * showCreditsMiniShop asks createMinishop for the CREDITS shop in single mode topics, giving it a
 * CreditsMiniShopDisplayer bound to that manager to show the result.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.minishop;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.minishop.module.MinishopModuleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CreditsMiniShopLauncher extends Lambda implements Function1 {
    final FragmentActivity activity;

    @Override
    public Object invoke(Object arg) {
        this.showCreditsMiniShop((FragmentManager) arg);
        return Unit.INSTANCE;
    }

    final public void showCreditsMiniShop(FragmentManager manager) {
        MinishopModuleKt.createMinishop(activity, "CREDITS", "single_mode_topics", "minishop", new CreditsMiniShopDisplayer(manager));
    }

    CreditsMiniShopLauncher(FragmentActivity activity) {
        super(1);
        this.activity = activity;
    }
}
