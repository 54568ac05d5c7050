/*
 * Value callback for a question's countdown: each remaining-seconds value is checked for null,
 * unboxed and passed to postCountdown, which writes it into the view model's countdown LiveData.
 */
package com.drabenex.preguntados.trivialive.presentation;


final class RemainingTimeLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final TriviaLiveViewModel model;

    @Override
    public Object invoke(Object o) {
        onValue((Long) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void onValue(Long value) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "it");
        model.postCountdown(value.longValue());
    }

    RemainingTimeLambda(TriviaLiveViewModel model) {
        super(1);
        this.model = model;
    }
}
