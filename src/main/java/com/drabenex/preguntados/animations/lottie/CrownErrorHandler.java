/*
 * Lottie failure listener that passes each Throwable it receives to the exception logger supplied
 * at construction, with no other state and no rethrow or retry.
 */
package com.drabenex.preguntados.animations.lottie;

import com.airbnb.lottie.LottieListener;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;

final class CrownErrorHandler<T> implements LottieListener<Throwable> {
  final /* synthetic */ PreguntadosExceptionLogger $logger;

  CrownErrorHandler(PreguntadosExceptionLogger preguntadosExceptionLogger) {
    this.$logger = preguntadosExceptionLogger;
  }

  @Override // com.airbnb.lottie.LottieListener
  public final void onResult(Throwable it) {
    this.$logger.log(it);
  }
}
