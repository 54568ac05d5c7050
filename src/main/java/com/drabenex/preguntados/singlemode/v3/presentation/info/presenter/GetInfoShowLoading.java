/*
 * One-argument callback that shows the loading indicator; GetInfoLoadingConsumer passes it to
 * runIfViewActive when the get-info request is subscribed.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info.presenter;

import com.drabenex.preguntados.singlemode.v3.presentation.info.SingleModeInfoContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GetInfoShowLoading extends Lambda implements Function1 {
    final GetInfoLoadingConsumer consumer;

    GetInfoShowLoading(GetInfoLoadingConsumer consumer) {
        super(1);
        this.consumer = consumer;
    }

    /**
     * The argument is ignored; the view is reached through the consumer's presenter, which is the
     * same view runIfViewActive supplies.
     */
    public final void runShowLoading(SingleModeInfoContract.View it) {
        this.consumer.presenter.view.showLoading();
    }

    public Object invoke(Object view) {
        this.runShowLoading((SingleModeInfoContract.View) view);
        return Unit.INSTANCE;
    }
}
