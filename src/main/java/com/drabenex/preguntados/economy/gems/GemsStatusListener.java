/*
 * Callback that receives an updated gem count wrapped in an RxJava Single.
 */
package com.drabenex.preguntados.economy.gems;

import io.reactivex.Single;

public interface GemsStatusListener {

    void gemsQuantityUpdated(Single<Integer> gems);
}
