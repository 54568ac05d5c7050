/*
 * Lists three kinds of event: an increase, a decrease or an update.
 */
package com.drabenex.preguntados.economyv2.domain.notifier.event;

public enum EventType {
    INCREASE,
    DECREASE,
    UPDATE
}
