/*
 * Two values that tell whether a connection event means connected or disconnected.
 */
package com.drabenex.billing.core.domain.event

enum class ConnectionEventState {
    Connected,
    Disconnected
}
