/*
 * Loads the "CREDITS" mini shop from MinishopModule and, once it arrives, shows it through
 * CreditsDialogShower. Load errors go to CreditsErrorIgnorer, which does nothing.
 * SurvivalMiniShops calls this as a one-argument Kotlin function taking a FragmentManager.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2.presentation.minishop;

import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.minishop.module.MinishopModule;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CreditsMiniShopAction extends Lambda implements Function1 {
    public static final CreditsMiniShopAction INSTANCE = new CreditsMiniShopAction();

    CreditsMiniShopAction() {
        super(1);
    }

    public final void subscribeAndShow(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        SchedulerExtensionsKt.onDefaultSchedulers(MinishopModule.createMinishop("CREDITS"))
                .subscribe(new CreditsDialogShower(fragmentManager), CreditsErrorIgnorer.INSTANCE);
    }

    @Override
    public Object invoke(Object p1) {
        // The unchecked cast throws ClassCastException on anything but a FragmentManager, and Unit
        // is returned to satisfy Function1.
        subscribeAndShow((FragmentManager) p1);
        return Unit.INSTANCE;
    }
}
