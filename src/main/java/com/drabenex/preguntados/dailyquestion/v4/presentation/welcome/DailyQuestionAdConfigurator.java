/*
 * Kotlin one-argument function object whose single shared instance, when invoked with a fullscreen
 * ad space configurator, sets that configurator's placement to "daily_question" and returns Unit;
 * invoke casts its argument and delegates to configure.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome;

import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class DailyQuestionAdConfigurator extends Lambda implements Function1 {
    public static final com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.DailyQuestionAdConfigurator INSTANCE;

    public final void configure(FullscreenAdSpaceConfigurator configurator) {
       // A null configurator fails here, before any placement is set.
       Intrinsics.checkParameterIsNotNull(configurator, "$receiver");
       configurator.setPlacement("daily_question");
    }

    @Override
    public Object invoke(Object configurator) {
        // Any argument that is not a FullscreenAdSpaceConfigurator throws ClassCastException.
        configure((FullscreenAdSpaceConfigurator) configurator);
        return Unit.INSTANCE;
    }

    DailyQuestionAdConfigurator() {
        // Arity 1 matches Function1.
        super(1);
    }

    static {
        DailyQuestionAdConfigurator configurator = new DailyQuestionAdConfigurator();
        INSTANCE = configurator;
    }
}
