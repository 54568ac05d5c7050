/*
 * Kinds of economy change event; only a decrease is defined.
 */
package com.drabenex.preguntados.notification.local;

public enum EconomyEvent {
    Decrease
}
