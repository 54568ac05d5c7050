/*
 * Bundles a game with the spin type the player landed on, the player's coins, power-up and
 * extra-shot values, and an optional chosen category. It finds the matching spin once and reads
 * the question, power-up question and backup question from it. A crown spin takes its questions
 * from the selected category.
 */
package com.drabenex.preguntados.classic.single.presentation

import com.drabenex.preguntados.datasource.dto.GameDTO
import com.drabenex.preguntados.datasource.dto.QuestionDTO
import com.drabenex.preguntados.datasource.dto.SpinDTO
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory
import com.drabenex.preguntados.datasource.dto.enums.SpinType
import java.io.Serializable

class ClassicGameWrapper(val gameDTO: GameDTO,
                         val spinType: SpinType,
                         val coins: Long,
                         val hasFreePowerUp: Boolean,
                         val extraShots: Int,
                         val selectedCategory: QuestionCategory? = null) : Serializable {

    /**
     * This is worked out on first read and then cached. If no spin in the game data has spinType,
     * first throws NoSuchElementException at that read, not when the object is built.
     */
    val spin: SpinDTO by lazy { findSpinOfType() }

    private fun findSpinOfType(): SpinDTO = with(gameDTO.spinsData.spins) {
        first { spinType == it.type }
    }

    fun isCrownQuestion(): Boolean = spinType == SpinType.CROWN

    /**
     * The getter runs on every read, but it only delegates to the cached spin.
     */
    val question: QuestionDTO
        get() = if (isCrownQuestion())
            spin.questionFor(selectedCategory)
        else
            spin.classicQuestion

    val powerUpQuestion: QuestionDTO
        get() {
            return spin.classicPowerUpQuestion
        }

    val backupQuestion: QuestionDTO
        get() = if (isCrownQuestion())
            spin.backupQuestionFor(selectedCategory)
        else
            spin.classicBackupQuestion
}
