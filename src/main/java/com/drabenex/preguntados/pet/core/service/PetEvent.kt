package com.drabenex.preguntados.pet.core.service

/**
 * What the pet's own event bus (PetEventBus) carries.
 */
enum class PetEvent {
    FOOD_PURCHASED
}
