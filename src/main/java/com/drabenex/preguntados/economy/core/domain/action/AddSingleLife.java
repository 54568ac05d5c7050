/*
 * Contract for granting one life, completing when the grant finishes.
 */
package com.drabenex.preguntados.economy.core.domain.action;

import io.reactivex.Completable;

public interface AddSingleLife {

    Completable invoke();
}
