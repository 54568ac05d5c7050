package com.drabenex.preguntados.pet.core.repository

/**
 * Counts how many times the player has received a pet.
 */
interface PetTimesReceived {
    /**
     * Adds one to the stored count and returns the new count.
     */
    fun incrementReceivedCount(): Int
}
