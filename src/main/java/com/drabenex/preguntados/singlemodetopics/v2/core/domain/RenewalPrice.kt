package com.drabenex.preguntados.singlemodetopics.v2.core.domain

import java.io.Serializable

/**
 * The price of renewing a category's attempts, and the price to fall back on.
 */
data class RenewalPrice(val regularPrice: Price, val backupPrice: Price) : Serializable
