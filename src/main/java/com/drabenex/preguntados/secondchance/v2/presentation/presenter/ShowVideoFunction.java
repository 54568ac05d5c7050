/*
 * Binds the presenter's showVideo as a Kotlin function reference so the video button flow can pass
 * it to FunctionConsumer. The tag string fetched by the presenter arrives through invoke and is
 * forwarded to showVideo.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

final class ShowVideoFunction extends FunctionReference implements kotlin.jvm.functions.Function1 {
    ShowVideoFunction(SecondChancePresenter secondChancePresenter) {
        super(1, secondChancePresenter);
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        // getOwner, getName and getSignature only describe the target for Kotlin reflection; the
        // actual call goes through invoke.
        return Reflection.getOrCreateKotlinClass(SecondChancePresenter.class);
    }

    @Override
    public final String getName() {
        return "showVideo";
    }

    @Override
    public final String getSignature() {
        return "showVideo(Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object placement) {
        showVideo(((String) placement));
        return Unit.INSTANCE;
    }

    public final void showVideo(String placement) {
        Intrinsics.checkParameterIsNotNull(placement, "p1");
        ((SecondChancePresenter) this.receiver).showVideo(placement);
    }
}
