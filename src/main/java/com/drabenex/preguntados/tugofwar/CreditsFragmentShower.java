/*
 * Callback given to createMinishop for the credits shop. It receives the created dialog and shows
 * it on the activity's support fragment manager under the "credits-minishop" tag. Nothing is shown
 * when the dialog is null, or when TugOfWarMiniShops finds a right-answer mini shop fragment in
 * the manager captured at construction.
 */
package com.drabenex.preguntados.tugofwar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CreditsFragmentShower extends Lambda implements Function1 {

    final CreditsMiniShopAction action;
    final FragmentManager manager;


    CreditsFragmentShower(CreditsMiniShopAction creditsMiniShopAction, FragmentManager fragmentManager) {
        super(1);
        this.action = creditsMiniShopAction;
        this.manager = fragmentManager;
    }

    public final void showIfAbsent(DialogFragment dialogFragment) {
        if (action.shops.isRightAnswerFragmentAbsent(manager) && dialogFragment != null) {
            dialogFragment.show(action.activity.getSupportFragmentManager(), "credits-minishop");
        }
    }

    @Override
    public Object invoke(Object dialog) {
        // The raw argument is cast, so the module must pass a DialogFragment or null.
        showIfAbsent((DialogFragment) dialog);
        return Unit.INSTANCE;
    }
}
