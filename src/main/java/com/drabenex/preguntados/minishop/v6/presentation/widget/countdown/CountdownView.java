/*
 * Operations a countdown widget offers: show remaining seconds, hide, close, store a finish
 * action.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.countdown;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CountdownView {

    void close();

    void hide();

    void onFinish(Function0<Unit> finishAction);

    void showRemainingTime(long remainingTime);
}
