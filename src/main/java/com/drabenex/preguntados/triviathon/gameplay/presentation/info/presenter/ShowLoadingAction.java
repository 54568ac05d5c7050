/*
 * Function that shows the loading indicator, built by ShowLoadingOnSubscribe for the new-game
 * request and run through runIfActive.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.info.presenter;

import com.drabenex.preguntados.triviathon.gameplay.presentation.info.SingleModeInfoContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ShowLoadingAction extends Lambda implements Function1 {
    
    final ShowLoadingOnSubscribe parent;

    ShowLoadingAction(ShowLoadingOnSubscribe parent) {
        super(1);
        this.parent = parent;
    }

    public final void showLoading(SingleModeInfoContract.View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The argument is only null-checked; the call goes through parent.presenter.view, the same
        // object runIfActive passes in.
        parent.presenter.view.showLoading();
    }

    public Object invoke(Object view) {
        showLoading((SingleModeInfoContract.View) view);
        return Unit.INSTANCE;
    }
}
