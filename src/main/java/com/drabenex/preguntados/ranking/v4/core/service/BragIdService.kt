package com.drabenex.preguntados.ranking.v4.core.service

/**
 * Takes a brag id string to update; the call is synchronous and returns nothing.
 */
interface BragIdService {

    fun updateBragId(bragId: String)
}
