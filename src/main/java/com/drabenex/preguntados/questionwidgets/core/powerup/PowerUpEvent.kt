/*
 * Wraps a PowerUp as either a click or a failure, and its predicates classify an event by subtype
 * and payload.
 */
package com.drabenex.preguntados.questionwidgets.core.powerup

/**
 * Both subclasses pass their own property up, so powerUp is always the wrapped value.
 */
sealed class PowerUpEvent(val powerUp: PowerUp) {

    data class PowerUpClicked(val powerUpUsed: PowerUp) : PowerUpEvent(powerUpUsed)

    data class PowerUpFailed(val failedPowerUp: PowerUp) : PowerUpEvent(failedPowerUp)

    fun isARightAnswerUsedEvent(): Boolean {
        /**
         * An amount of 1 or more counts as used.
         */
        return this is PowerUpClicked && this.powerUp is PowerUp.RightAnswer && this.powerUp.amount > 0
    }

    fun isARightAnswerNotAvailableEvent(): Boolean {
        // Only exactly zero matches, so a negative amount fits neither this check nor the used
        // one.
        return this is PowerUpClicked && this.powerUp is PowerUp.RightAnswer && this.powerUp.amount == 0
    }

    fun isABombClickedEvent(): Boolean {
        // The Bomb price is not consulted, so null or any number matches.
        return this is PowerUpClicked && this.powerUp is PowerUp.Bomb
    }

    fun isAFailureEvent(): Boolean {
        return this is PowerUpFailed
    }

    fun isARightAnswerFailure(): Boolean {
        // A clicked RightAnswer never matches here.
        return isAFailureEvent() && this.powerUp is PowerUp.RightAnswer
    }
}
