/*
 * Builds the ResultViewModel for ViewModelProvider and supplies each dependency from Factory and
 * the module singletons. The sessionConfiguration is used twice: it creates the game-status action
 * and also serves as the PlayerInfoService.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.result

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.pet.PetModule
import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.survival.v2.SurvivalModule
import com.drabenex.preguntados.survival.v2.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration

class ResultViewModelFactory(
    private val sessionConfiguration: SessionConfiguration,
    private val context: Context
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lambda reads the pet food animation path for the survival feature each time the view
        // model calls it, not once here.
        return ResultViewModel(
            Factory.createGetGameStatus(sessionConfiguration),
            sessionConfiguration,
            Factory.createAnalytics(context),
            Factory.gameErrorSubject,
            Factory.createGameService(context),
            Factory.createEventBus(),
            Factory.createRater(context),
            SurvivalModule.gameVariants,
            Factory.createTrackPopupErrorShown(context),
            { PetModule.foodAnimationPath(Feature.SURVIVAL) }
        ) as T

    }

}
