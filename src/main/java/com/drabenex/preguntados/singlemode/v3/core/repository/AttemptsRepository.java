/*
 * Keeps an Attempts value that put stores, find returns and clean removes.
 */
package com.drabenex.preguntados.singlemode.v3.core.repository;

import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Attempts;

public interface AttemptsRepository {

    void clean();

    Attempts find();

    void put(Attempts attempt);
}
