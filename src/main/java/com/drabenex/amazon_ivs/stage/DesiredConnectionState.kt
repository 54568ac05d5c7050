package com.drabenex.amazon_ivs.stage

/**
 * The connection that a StageManager works towards: the stage is joined again or left until the
 * stage's own connection state matches it.
 */
enum class DesiredConnectionState {
    CONNECTED,
    DISCONNECTED,
}
