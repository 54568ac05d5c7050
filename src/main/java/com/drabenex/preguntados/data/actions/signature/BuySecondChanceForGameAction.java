/*
 * Contract for buying a second chance in one game; completion carries no value.
 */
package com.drabenex.preguntados.data.actions.signature;

import io.reactivex.rxjava3.core.Completable;

public interface BuySecondChanceForGameAction {

    Completable build(long userId, long gameId);
}
