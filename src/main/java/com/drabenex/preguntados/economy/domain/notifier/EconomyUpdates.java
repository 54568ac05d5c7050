/*
 * Sink for economy events; each currency action sends its change here.
 */
package com.drabenex.preguntados.economy.domain.notifier;

import com.drabenex.preguntados.economy.domain.notifier.event.EconomyEvent;

public interface EconomyUpdates {
    void notify(EconomyEvent economyEvent);
}
