/*
 * Kinds of change to a wallet, matching the increase, decrease and update actions.
 */
package com.drabenex.preguntados.wallet.domain.notifier.event

enum class EventType {
    INCREASE, DECREASE, UPDATE
}
