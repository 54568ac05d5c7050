package com.drabenex.preguntados.age.restriction.domain

import java.util.Locale

/**
 * The age restriction state stored per user: PENDING while the age confirmation is still owed,
 * SPECIFIED once a birth date is set. Stored as the lower-case name.
 */
enum class AgeRestrictionStatus {
    PENDING,
    SPECIFIED;

    companion object {
        /**
         * The status whose lower-case name is [value], or null when none is (nothing stored yet).
         */
        fun getFrom(value: String): AgeRestrictionStatus? =
            values().firstOrNull { it.name.lowercase(Locale.US) == value }
    }
}
