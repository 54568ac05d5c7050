/*
 * Models a player whose score is the only mutable field and grows through addScore.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain

data class Player(val id: PlayerId, val facebookId: FacebookId?, val name: Name, val photoUrl: Url?,
                  var score: Score, val bragId: String? = null) {

    fun addScore(score: Score) {
        // The result of Score.add replaces the field; because score is a constructor property,
        // equals and hashCode change with it.
        this.score = this.score.add(score)
    }

    fun scorePoints(): Int = score.value

}
