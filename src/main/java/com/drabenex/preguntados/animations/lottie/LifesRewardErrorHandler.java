/*
 * Lottie failure listener that forwards each reported Throwable to the exception logger injected
 * through its constructor. It holds no other state and does not rethrow, so loading fails quietly
 * apart from the log.
 */
package com.drabenex.preguntados.animations.lottie;

import com.airbnb.lottie.LottieListener;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;

final class LifesRewardErrorHandler<T> implements LottieListener<Throwable> {
  final /* synthetic */ PreguntadosExceptionLogger $logger;

  LifesRewardErrorHandler(PreguntadosExceptionLogger preguntadosExceptionLogger) {
    this.$logger = preguntadosExceptionLogger;
  }

  @Override // com.airbnb.lottie.LottieListener
  public final void onResult(Throwable it) {
    this.$logger.log(it);
  }
}
