/*
 * Shows the credits mini-shop dialog. showMiniShop asks MinishopModule.createMinishop for a shop
 * with the arguments "CREDITS", "single_mode" and "minishop", and runs that through
 * onDefaultSchedulers. On success it shows the emitted DialogFragment on the given
 * FragmentManager. INSTANCE is a stateless one-argument function, so it can be handed over
 * wherever a FragmentManager callback is expected.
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

final class CreditsMiniShopAction extends Lambda implements Function1 {
    public static final CreditsMiniShopAction INSTANCE = new CreditsMiniShopAction();

    CreditsMiniShopAction() {
        // The 1 is the arity given to Kotlin's Lambda base, matching invoke's single argument.
        super(1);
    }

    public final void showMiniShop(FragmentManager fragmentManager) {
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        // Errors go to IgnoreErrorConsumer, so a failed creation shows nothing and is not raised
        // as an unhandled RxJava error.
        SchedulerExtensionsKt.onDefaultSchedulers(MinishopModule.createMinishop("CREDITS", "single_mode", "minishop")).subscribe(new CreditsMiniShopAction.CreditsMiniShopShowConsumer(fragmentManager), CreditsMiniShopAction.IgnoreErrorConsumer.INSTANCE);
    }

    @Override
    public Object invoke(Object value) {
        // An argument that is not a FragmentManager fails here with ClassCastException. Unit is
        // returned because Function1 must yield a value.
        showMiniShop((FragmentManager) value);
        return Unit.INSTANCE;
    }

    static final class CreditsMiniShopShowConsumer<T> implements Consumer<DialogFragment> {
        final FragmentManager fragmentManager;

        CreditsMiniShopShowConsumer(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        @Override
        public final void accept(DialogFragment dialogFragment) {
            dialogFragment.show(this.fragmentManager, "credits-minishop");
        }
    }

    static final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
        public static final CreditsMiniShopAction.IgnoreErrorConsumer INSTANCE = new CreditsMiniShopAction.IgnoreErrorConsumer();

        @Override
        public final void accept(Throwable error) {
        }
    }
}
