/*
 * Callback given to createMinishop for the right-answer shop. It shows the created dialog on the
 * activity's support fragment manager under the "right-answer-minishop" tag. It looks for that
 * same tag in the manager captured at construction, so a request is dropped when that manager
 * already holds such a fragment; a null dialog is dropped too.
 */
package com.drabenex.preguntados.tugofwar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class RightAnswerFragmentShower extends Lambda implements Function1 {

    final RightAnswerMiniShopAction action;
    final FragmentManager manager;


    RightAnswerFragmentShower(RightAnswerMiniShopAction rightAnswerMiniShopAction, FragmentManager fragmentManager) {
        super(1);
        this.action = rightAnswerMiniShopAction;
        this.manager = fragmentManager;
    }

    public final void showIfAbsent(DialogFragment dialogFragment) {
        if (action.shops.isRightAnswerFragmentAbsent(manager) && dialogFragment != null) {
            dialogFragment.show(action.activity.getSupportFragmentManager(), "right-answer-minishop");
        }
    }

    @Override
    public Object invoke(Object dialog) {
        showIfAbsent((DialogFragment) dialog);
        return Unit.INSTANCE;
    }
}
