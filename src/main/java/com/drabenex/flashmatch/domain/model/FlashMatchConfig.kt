/*
 * Flash match settings where opponent and expiration time may be null.
 */
package com.drabenex.flashmatch.domain.model

import java.util.Date

data class FlashMatchConfig(
    val opponent: Opponent?,
    val askNoMore: Boolean,
    val expirationTime: Date? = null
)
