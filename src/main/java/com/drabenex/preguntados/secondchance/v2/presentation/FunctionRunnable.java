package com.drabenex.preguntados.secondchance.v2.presentation;

import kotlin.jvm.functions.Function0;

/**
 * Runs a Kotlin function as a Runnable (the video listener's callbacks); its result is dropped.
 */
final class FunctionRunnable implements Runnable {
    private final Function0 function;

    FunctionRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public void run() {
        function.invoke();
    }
}
