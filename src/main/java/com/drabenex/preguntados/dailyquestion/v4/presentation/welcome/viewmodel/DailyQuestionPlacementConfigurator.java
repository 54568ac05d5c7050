/*
 * One-argument lambda that sets the placement of a FullscreenAdSpaceConfigurator to daily_question
 * and returns Unit. WelcomeViewModelFactory passes its single instance when it builds the rewarded
 * fullscreen ad space for the video-reward state.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.viewmodel;

import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
final class DailyQuestionPlacementConfigurator extends Lambda implements Function1 {
    public static final DailyQuestionPlacementConfigurator INSTANCE = new DailyQuestionPlacementConfigurator();

    DailyQuestionPlacementConfigurator() {
        super(1);
    }

    public final void invoke(FullscreenAdSpaceConfigurator $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setPlacement("daily_question");
    }

    @Override
    public Object invoke(Object fullscreenAdSpaceConfigurator) {
        invoke((FullscreenAdSpaceConfigurator) fullscreenAdSpaceConfigurator);
        return Unit.INSTANCE;
    }
}
