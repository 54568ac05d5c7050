/*
 * Callback for lives changes; the count arrives wrapped in a Single.
 */
package com.drabenex.preguntados.datasource.notifier.live;

import io.reactivex.Single;

public interface LivesStatusListener {
    void livesQuantityUpdated(Single<Integer> lives);

    void unlimitedLivesPurchased();
}
