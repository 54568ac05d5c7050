/*
 * The two states a connection event reports, tested by the predicates.
 */
package com.drabenex.billingv2.core.domain.event;

public enum ConnectionEventState {
    Connected,
    Disconnected
}
