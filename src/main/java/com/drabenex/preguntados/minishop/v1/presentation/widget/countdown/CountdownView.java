/*
 * Operations CountdownPresenter calls on its view: show remaining time, hide or close; onFinish
 * registers a finish action.
 */
package com.drabenex.preguntados.minishop.v1.presentation.widget.countdown;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CountdownView {
    void close();

    void hide();

    void onFinish(Function0<Unit> finishAction);

    void showRemainingTime(long remainingTime);
}
