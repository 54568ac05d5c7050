/*
 * Callback that receives an updated coin quantity wrapped in an RxJava Single.
 */
package com.drabenex.preguntados.economy.coins;

import io.reactivex.Single;

public interface CoinsStatusListener {

    void coinsQuantityUpdated(Single<Long> coins);
}
