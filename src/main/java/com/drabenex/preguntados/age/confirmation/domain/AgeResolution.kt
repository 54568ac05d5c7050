/*
 * Pairs the adult flag with the birthdate that gets stored.
 */
package com.drabenex.preguntados.age.confirmation.domain

import java.util.Date

data class AgeResolution(
    val isAdult: Boolean,
    val birthdateToPersist: Date
)
