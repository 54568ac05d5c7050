/*
 * Value callback for the round-start countdown: each value it receives, counting down to 0, is
 * written into the view model's remainingSeconds LiveData.
 */
package com.drabenex.preguntados.trivialive.presentation;


final class CountdownValueLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final TriviaLiveViewModel model;

    @Override
    public Object invoke(Object o) {
        setValue((Long) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void setValue(Long value) {
        model.remainingSeconds.setValue(value);
    }

    CountdownValueLambda(TriviaLiveViewModel model) {
        super(1);
        this.model = model;
    }
}
