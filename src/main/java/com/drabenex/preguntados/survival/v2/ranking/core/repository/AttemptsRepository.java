/*
 * Interface for storing the current Attempts through find, put and clean.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.repository;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts;

public interface AttemptsRepository {

    Attempts find();

    void put(Attempts renewal);

    void clean();
}
