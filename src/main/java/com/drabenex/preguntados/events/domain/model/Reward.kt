/*
 * Domain reward with a type and quantity, attached to an Event.
 */
package com.drabenex.preguntados.events.domain.model

data class Reward(
    val type: String,
    val quantity: Int
)
