/*
 * Display contract CountdownPresenter drives: show seconds left, hide when no time remains, close
 * when counting ends.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.countdown;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface CountdownView {

    void close();

    void hide();

    void onFinish(Function0<Unit> finishAction);

    void showRemainingTime(long remainingTime);
}
