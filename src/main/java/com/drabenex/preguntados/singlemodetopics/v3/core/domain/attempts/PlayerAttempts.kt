package com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts

import java.io.Serializable

/**
 * The player's attempts per category and how many attempts a renewal gives.
 */
data class PlayerAttempts(val categories: List<CategoryAttempts>, val renewalAttemptsAmount: Int) : Serializable
