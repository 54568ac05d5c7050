/*
 * Function that ShowLoadingOnSubscribe gives to doIfViewIsActive to show the loading indicator.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.info.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.presentation.info.SingleModeInfoContract$View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ShowLoadingOnView extends Lambda implements Function1 {
    final ShowLoadingOnSubscribe owner;

    public Object invoke(Object view) {
        showLoading((SingleModeInfoContract$View) view);
        return Unit.INSTANCE;
    }

    public final void showLoading(SingleModeInfoContract$View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the argument is null-checked; showLoading goes to the presenter's view field, which
        // is the same object that doIfViewIsActive passes.
        this.owner.presenter.view.showLoading();
    }

    ShowLoadingOnView(ShowLoadingOnSubscribe owner) {
        super(1);
        this.owner = owner;
    }
}
