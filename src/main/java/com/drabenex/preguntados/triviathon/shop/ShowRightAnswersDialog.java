/*
 * Kotlin one-argument function object that takes a DialogFragment and shows it through the stored
 * activity's support fragment manager under a fixed tag. A null argument is ignored, and invoke
 * casts its argument, so a value that is not a DialogFragment fails with ClassCastException.
 */
package com.drabenex.preguntados.triviathon.shop;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowRightAnswersDialog extends Lambda implements Function1 {

    final FragmentActivity activity;

    ShowRightAnswersDialog(FragmentActivity fragmentActivity) {
        super(1);
        this.activity = fragmentActivity;
    }

    public final void showDialog(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.show(activity.getSupportFragmentManager(), "right-answers-minishop-v2");
        }
    }

    @Override
    public Object invoke(Object dialogFragment) {
        showDialog((DialogFragment) dialogFragment);
        return Unit.INSTANCE;
    }
}
