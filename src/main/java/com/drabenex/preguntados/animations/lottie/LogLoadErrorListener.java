/*
 * Forwards the error of a failed Lottie composition load to the given exception logger;
 * LottieAnimations.load attaches it as the crown task's failure listener.
 */
package com.drabenex.preguntados.animations.lottie;

import com.airbnb.lottie.LottieListener;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;

final class LogLoadErrorListener<T> implements LottieListener<Throwable> {
    final PreguntadosExceptionLogger logger;

    LogLoadErrorListener(PreguntadosExceptionLogger preguntadosExceptionLogger) {
        this.logger = preguntadosExceptionLogger;
    }

    @Override
    public final void onResult(Throwable error) {
        logger.log(error);
    }
}
