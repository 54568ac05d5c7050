package com.drabenex.preguntados.trivialive.core.domain.round

/** How the player did in a round. */
enum class RoundOutcome { CORRECT, INCORRECT, TIME_OUT }
