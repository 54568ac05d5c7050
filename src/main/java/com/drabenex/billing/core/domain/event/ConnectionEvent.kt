/*
 * Wraps one ConnectionEventState in a data class, so two events are equal when their states are
 * equal.
 */
package com.drabenex.billing.core.domain.event

data class ConnectionEvent(val state: ConnectionEventState)
