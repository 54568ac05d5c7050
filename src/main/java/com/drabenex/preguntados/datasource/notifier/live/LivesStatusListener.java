package com.drabenex.preguntados.datasource.notifier.live;

import c.b.ae;

/**
 * When fired by LivesNotifier, these calls arrive on the main thread.
 */
public interface LivesStatusListener {
    void livesQuantityUpdated(ae<Integer> lives);

    void unlimitedLivesPurchased();
}
