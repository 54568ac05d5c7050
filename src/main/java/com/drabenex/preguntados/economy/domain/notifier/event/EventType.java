/*
 * Distinguishes the three kinds of balance change an economy event describes.
 */
package com.drabenex.preguntados.economy.domain.notifier.event;

public enum EventType {
    INCREASE,
    DECREASE,
    UPDATE
}
