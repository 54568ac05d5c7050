package com.drabenex.preguntados.minishop.v2.presentation.widget.countdown;

import kotlin.jvm.functions.Function0;
import f.w;

public interface CountdownView {

    /**
     * Called when the countdown either completes or fails.
     */
    void close();

    void hide();

    void onFinish(Function0<w> finishAction);

    void showRemainingTime(long remainingTime);
}
