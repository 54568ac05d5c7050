/*
 * Credits resources by passing each one's amount and source to the EconomyResource in the
 * constructor list whose isResourceType accepts its type. A resource with no matching entry is
 * skipped without error.
 */
package com.drabenex.preguntados.economy.core.domain

class EconomyService(private val economyResources: List<EconomyResource>) {

    fun accreditResource(resources: List<Resource>, source: String) {
        resources.forEach { resource -> findResource(resource)?.increase(resource.amount, source) }
    }

    fun accreditResource(resource: Resource, source: String) {
        findResource(resource)?.increase(resource.amount, source)
    }

    /**
     * find returns the first match, so if two entries accept one type, only the earlier one is
     * credited.
     */
    private fun findResource(resource: Resource): EconomyResource? =
        economyResources.find { it.isResourceType(resource.type) }

    data class Resource(val type: Type, val amount: Long) {
        enum class Type {
            COINS,
            GEMS,
            RIGHT_ANSWERS,
            LIVES,
            CREDITS
        }
    }
}
