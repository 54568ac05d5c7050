/*
 * Groups lives info, coin and credit amounts and a badge number for a header.
 */
package com.drabenex.preguntados.dashboard.domain.model

data class HeaderModel(val livesInfo: LivesInfo,
                       val coinsAmount: Long,
                       val creditsAmount: Long,
                       val badgeNumber: Int)
