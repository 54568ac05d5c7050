/*
 * Callback for observers told that unlimited lives were purchased.
 */
package com.drabenex.preguntados.datasource.notifier.live;

public interface UnlimitedLivesListener {
    void unlimitedLivesPurchased();
}
