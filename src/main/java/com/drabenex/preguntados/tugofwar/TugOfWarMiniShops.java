/*
 * Shows the credits and right-answer mini shops for an activity and owns the disposables their
 * creation returns. Each show method first renews the composite if needed, then hands an action
 * object to withUnsavedState. The actions and their showers reach back into this class for the
 * composite and for the fragment-tag check, and clear() disposes everything added so far.
 */
package com.drabenex.preguntados.tugofwar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.androidextensions.ActivityExtensionsKt;
import com.drabenex.preguntados.tugofwar.v1.infrastructure.minishop.MiniShops;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public final class TugOfWarMiniShops implements MiniShops {

    /**
     * Package-visible so the action classes can add to it; renewDisposable replaces it after
     * clear.
     */
    CompositeDisposable disposable = new CompositeDisposable();

    private final void renewDisposable() {
        // A disposed CompositeDisposable disposes anything added to it at once, so after clear()
        // the next show needs a new composite.
        if (disposable.isDisposed()) {
            disposable = new CompositeDisposable();
        }
    }

    final boolean isRightAnswerFragmentAbsent(FragmentManager fragmentManager) {
        return fragmentManager.findFragmentByTag("right-answer-minishop") == null;
    }

    @Override
    public void clear() {
        disposable.dispose();
    }

    @Override
    public void showCreditsMiniShop(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        renewDisposable();
        ActivityExtensionsKt.withUnsavedState(activity, new CreditsMiniShopAction(this, activity));
    }

    @Override
    public void showRightAnswersMiniShop(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        renewDisposable();
        ActivityExtensionsKt.withUnsavedState(activity, new RightAnswerMiniShopAction(this, activity));
    }
}
