/*
 * Turns the stored flag into a show decision: the animation is due until saveAnimationShown stores
 * true, after which hasToShowAnimation returns false.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.lobby.service

import com.drabenex.preguntados.tugofwar.v1.presentation.lobby.repository.ShownPlayAnimationRepository

class ShowPlayButtonAnimationService(private val shownPlayAnimationRepository: ShownPlayAnimationRepository) {

    fun hasToShowAnimation(): Boolean = !shownPlayAnimationRepository.find()

    fun saveAnimationShown() {
        shownPlayAnimationRepository.put(true)
    }
}
