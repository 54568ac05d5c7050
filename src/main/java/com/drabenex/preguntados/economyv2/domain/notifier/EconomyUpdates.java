/*
 * Receives the economy events that the currency actions send after storing a change.
 */
package com.drabenex.preguntados.economyv2.domain.notifier;

import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;

public interface EconomyUpdates {
    void notify(EconomyEvent economyEvent);
}
