/*
 * Gives the game configuration as an RxJava Single.
 */
package com.drabenex.preguntados.gameplay.config.domain;

import io.reactivex.rxjava3.core.Single;

public interface GameConfigurationService {

    Single<GameConfiguration> build();
}
