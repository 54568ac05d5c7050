/*
 * Collects ad space names in memory, where saveAll adds to what is already held instead of
 * replacing it.
 */
package com.drabenex.preguntados.noads.infrastructure.repository.local

import com.drabenex.preguntados.noads.core.repository.AllowedAdSpacesRepository

class InMemoryAllowedAdSpacesRepository : AllowedAdSpacesRepository {

    /**
     * Being a set, a name saved twice is kept once, and findAll lists names in first-insertion
     * order.
     */
    private val savedAdSpaces = mutableSetOf<String>()

    override fun findAll(): List<String> = savedAdSpaces.toList()

    override fun saveAll(adSpaces: List<String>) {
        savedAdSpaces.addAll(adSpaces)
    }
}
