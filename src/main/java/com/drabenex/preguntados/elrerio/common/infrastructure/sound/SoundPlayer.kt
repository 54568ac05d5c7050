/*
 * Maps each game event, such as an image pick, a new question, a timer tick, a timeout or a right
 * or wrong answer, to a raw sound resource and passes it to SoundsModule.Sounds.play. The object
 * keeps no state, so any method can be called from anywhere in any order.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.sound

import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.sounds.SoundsModule

object SoundPlayer {

    /**
     * Image selection, right-answer click, close, answer selection and collect all play the same
     * click clip, so swapping the resource in one method changes only that event.
     */
    fun playImageSelected() {
        SoundsModule.Sounds.play(R.raw.sfx_click_2)
    }

    fun playImageReplaced() {
        SoundsModule.Sounds.play(R.raw.sfx_chat)
    }

    fun playNewQuestion() {
        SoundsModule.Sounds.play(R.raw.tc1_questions_spawn_sfx)
    }

    fun playRightAnswerClicked() {
        SoundsModule.Sounds.play(R.raw.sfx_click_2)
    }

    fun playClose() {
        SoundsModule.Sounds.play(R.raw.sfx_click_2)
    }

    fun playAnswerSelected() {
        SoundsModule.Sounds.play(R.raw.sfx_click_2)
    }

    fun playCollect() {
        SoundsModule.Sounds.play(R.raw.sfx_click_2)
    }

    fun playTimerTick() {
        SoundsModule.Sounds.play(R.raw.tc1_timer_1_single_sec_sfx)
    }

    fun playTimeout() {
        SoundsModule.Sounds.play(R.raw.tc1_timer_out_sfx)
    }

    fun playCorrectAnswer() {
        SoundsModule.Sounds.play(R.raw.tc1_correct_sfx)
    }

    fun playIncorrectAnswer() {
        SoundsModule.Sounds.play(R.raw.tc1_wrong_sfx)
    }

}
