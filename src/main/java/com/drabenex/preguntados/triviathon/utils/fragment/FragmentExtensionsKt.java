/*
 * Helpers that run an action or a transaction on a FragmentManager, guarded by whether the manager
 * has already saved its state. Two of them skip the work once state is saved; the third commits
 * anyway and accepts that the change may be lost.
 */
package com.drabenex.preguntados.triviathon.utils.fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentExtensionsKt {

    public static final void applyIfNotSaved(FragmentManager fragmentManager, Function1<? super FragmentManager, Unit> function1) {
        Intrinsics.checkNotNullParameter(fragmentManager, "$this$applyIfNotSaved");
        Intrinsics.checkNotNullParameter(function1, "action");
        FragmentManager it = null;
        // Once state is saved, the action is dropped without notice rather than queued.
        if (!fragmentManager.isStateSaved()) {
            it = fragmentManager;
        }
        if (it != null) {
            function1.invoke(it);
        }
    }

    public static final void inTransaction(FragmentManager fragmentManager, Function1<? super FragmentTransaction, ? extends FragmentTransaction> function1) {
        Intrinsics.checkNotNullParameter(fragmentManager, "$this$inTransaction");
        Intrinsics.checkNotNullParameter(function1, "action");
        FragmentManager fragmentManager2 = null;
        if (!fragmentManager.isStateSaved()) {
            fragmentManager2 = fragmentManager;
        }
        if (fragmentManager2 != null) {
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(beginTransaction, "beginTransaction()");
            // Commits whatever transaction the action returns, usually the chained builder. The
            // guard above keeps commit from running after state is saved, when it would throw
            // IllegalStateException.
            function1.invoke(beginTransaction).commit();
        }
    }

    public static final void inTransactionAllowingLoss(FragmentManager fragmentManager, Function1<? super FragmentTransaction, ? extends FragmentTransaction> function1) {
        Intrinsics.checkNotNullParameter(fragmentManager, "$this$inTransactionAllowingLoss");
        Intrinsics.checkNotNullParameter(function1, "action");
        // There is no state check here: commitAllowingStateLoss does not throw after state is
        // saved, but the change may be missing once the activity is restored.
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "beginTransaction()");
        function1.invoke(beginTransaction).commitAllowingStateLoss();
    }
}
