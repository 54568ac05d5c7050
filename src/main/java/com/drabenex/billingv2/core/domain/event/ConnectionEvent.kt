/*
 * Wraps a single ConnectionEventState value as an immutable event with value equality.
 */
package com.drabenex.billingv2.core.domain.event

data class ConnectionEvent(val state: ConnectionEventState)
