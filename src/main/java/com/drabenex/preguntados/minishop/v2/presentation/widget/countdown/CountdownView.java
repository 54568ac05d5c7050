package com.drabenex.preguntados.minishop.v2.presentation.widget.countdown;

import f.e0.c.a_2;
import f.w;

public interface CountdownView {

    /**
     * Called when the countdown either completes or fails.
     */
    void close();

    void hide();

    void onFinish(a_2<w> finishAction);

    void showRemainingTime(long remainingTime);
}
