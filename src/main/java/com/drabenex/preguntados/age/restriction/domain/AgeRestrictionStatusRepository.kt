package com.drabenex.preguntados.age.restriction.domain

/**
 * Stores a single age restriction status; get may return null.
 */
interface AgeRestrictionStatusRepository {

    fun get(): AgeRestrictionStatus?
    fun save(status: AgeRestrictionStatus)
}
