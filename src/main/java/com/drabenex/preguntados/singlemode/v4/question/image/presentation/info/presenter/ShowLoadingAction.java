/*
 * Callback run through runOnView that shows the loading indicator when a new-game request is
 * subscribed.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.SingleModeInfoContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

class ShowLoadingAction extends Lambda implements Function1 {
    final ShowLoadingOnSubscribe onSubscribe;

    @Override
    public Object invoke(Object argument) {
        this.invoke((SingleModeInfoContract.View)argument);
        return Unit.INSTANCE;
    }

    public final void invoke(SingleModeInfoContract.View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Tied to the new-game subscription; loading is hidden later, by finishNewGame on success
        // or by handleError on failure.
        this.onSubscribe.presenter.view.showLoading();
    }

    ShowLoadingAction(ShowLoadingOnSubscribe onSubscribe) {
        super(1);
        this.onSubscribe = onSubscribe;
    }
}
