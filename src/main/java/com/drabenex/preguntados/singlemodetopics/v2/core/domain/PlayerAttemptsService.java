/*
 * Supplies the player's attempts asynchronously as a single RxJava Single.
 */
package com.drabenex.preguntados.singlemodetopics.v2.core.domain;

import io.reactivex.Single;

public interface PlayerAttemptsService {

	Single<PlayerAttempts> get();

}
