/*
 * Follows the same flow as the credits mini-shop, but with the "RIGHT_ANSWER" argument.
 * showMiniShop builds the shop through MinishopModule.createMinishop, applies onDefaultSchedulers,
 * and then shows the emitted DialogFragment on the captured FragmentManager. The singleton
 * INSTANCE acts as a Function1 over FragmentManager, so it can be passed as a callback.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.minishop.module.MinishopModule;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class RightAnswersMiniShopAction extends Lambda implements Function1 {
    public static final RightAnswersMiniShopAction INSTANCE = new RightAnswersMiniShopAction();

    RightAnswersMiniShopAction() {
        super(1);
    }

    public final void showMiniShop(FragmentManager fragmentManager) {
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        // The error consumer does nothing, so any failure from createMinishop or its scheduling
        // leaves the screen unchanged.
        SchedulerExtensionsKt.onDefaultSchedulers(MinishopModule.createMinishop("RIGHT_ANSWER", "single_mode", "minishop")).subscribe(new RightAnswersMiniShopAction.RightAnswersMiniShopShowConsumer(fragmentManager), RightAnswersMiniShopAction.IgnoreErrorConsumer.INSTANCE);
    }

    @Override
    public Object invoke(Object value) {
        showMiniShop((FragmentManager) value);
        return Unit.INSTANCE;
    }

    /**
     * Holds the FragmentManager captured when showMiniShop ran. The dialog is shown on that
     * manager whenever the shop arrives.
     */
    static final class RightAnswersMiniShopShowConsumer<T> implements Consumer<DialogFragment> {
        final FragmentManager fragmentManager;

        RightAnswersMiniShopShowConsumer(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        @Override
        public final void accept(DialogFragment dialogFragment) {
            // This tag differs from credits-minishop, so each mini-shop can be looked up
            // separately with findFragmentByTag.
            dialogFragment.show(this.fragmentManager, "right-answers-minishop-v2");
        }
    }

    static final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
        public static final RightAnswersMiniShopAction.IgnoreErrorConsumer INSTANCE = new RightAnswersMiniShopAction.IgnoreErrorConsumer();

        @Override
        public final void accept(Throwable error) {
        }
    }
}
