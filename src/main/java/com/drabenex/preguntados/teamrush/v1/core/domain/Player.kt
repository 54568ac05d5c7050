/*
 * A team member with an id, an optional Facebook id, a name and an integer score.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

data class Player(val id: PlayerId,
                  val facebookId: FacebookId?,
                  val name: Name,
                  val score: Score) {
    fun scorePoints(): Int {
        return score.value
    }
}
