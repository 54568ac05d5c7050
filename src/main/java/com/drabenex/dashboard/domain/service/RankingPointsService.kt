/*
 * Accredits a number of ranking points labelled with a type string.
 */
package com.drabenex.dashboard.domain.service

interface RankingPointsService {
    fun accredit(points: Int, type: String)
}
