/*
 * Passes the error of a failed roulette-button composition load to the given exception logger,
 * attached by LottieAnimations.load as that task's only listener.
 */
package com.drabenex.preguntados.animations.lottie;

import com.airbnb.lottie.LottieListener;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;

final class LogRouletteErrorListener<T> implements LottieListener<Throwable> {
    final PreguntadosExceptionLogger logger;

    LogRouletteErrorListener(PreguntadosExceptionLogger preguntadosExceptionLogger) {
        this.logger = preguntadosExceptionLogger;
    }

    @Override
    public final void onResult(Throwable error) {
        logger.log(error);
    }
}
