/*
 * Reads and saves boolean flags for the first pet feed and the first shop access.
 */
package com.drabenex.preguntados.pet.core.domain

interface PetEvents {
    fun isFirstPetFeed(): Boolean
    fun saveFirstPetFeed(petFeed: Boolean)
    fun isFirstShopAccess(): Boolean
    fun saveFirstShopAccess(shopAccess: Boolean)
}
