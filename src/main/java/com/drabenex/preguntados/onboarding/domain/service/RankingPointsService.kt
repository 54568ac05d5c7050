/*
 * Contract that accredits a quantity of ranking points with a reason string.
 */
package com.drabenex.preguntados.onboarding.domain.service

interface RankingPointsService {
    fun accredit(quantity: Int, reason: String)
}
