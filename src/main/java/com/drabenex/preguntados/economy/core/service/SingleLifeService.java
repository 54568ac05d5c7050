/*
 * Reactive command that adds one life, completing without a value or failing.
 */
package com.drabenex.preguntados.economy.core.service;

import io.reactivex.Completable;

public interface SingleLifeService {
    Completable addSingleLife();
}
