package com.drabenex.preguntados.treasuremine.core.domain.model

import java.io.Serializable

/**
 * An amount of one currency that a milestone gives. Serializable: the collect dialog gets it in
 * its arguments.
 */
data class Reward(val amount: Int, val type: Type) : Serializable {

    /** The currencies; the server's reward type must equal a constant name. */
    enum class Type { COINS, CREDITS, GEMS, RIGHT_ANSWERS }
}
