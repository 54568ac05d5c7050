/*
 * Serializable ad source contract: check availability, show it, register or clear observers, track
 * an opportunity; Event lists CANCELED, SHOW, COMPLETED, LOADED.
 */
package com.drabenex.preguntados.attempts.presentation.renew;

import java.io.Serializable;

public interface AdLoader extends Serializable {

    boolean isAvailable();

    void show();

    void addObserver(EventObserver eventObserver);

    void removeObservers();

    void trackOpportunity();

    enum Event implements Serializable {
        CANCELED, SHOW, COMPLETED, LOADED
    }
}
