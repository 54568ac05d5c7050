/*
 * Builds GameViewModel for the ViewModel provider, wiring its actions and services from the module
 * factories and passing the referral to the economy and socket services. One send-answer service
 * instance is shared by answerQuestion and useRightAnswer. The economy service is shared by
 * useRightAnswer and the view model itself.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.game

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.ActionFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.AnalyticsFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.EconomyFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.ErrorFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.SocketServiceFactory

class GameViewModelFactory(
    val context: Context,
    val referral: String
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every create call builds fresh analytics, economy and socket services. The result is
        // cast to T without checking modelClass.
        val analytics = AnalyticsFactory.analytics()
        val economyService = EconomyFactory.service(referral)
        val sendAnswerService = SocketServiceFactory.sendAnswerService(referral, analytics)
        return GameViewModel(
            ActionFactory.getCurrentQuestion(),
            ActionFactory.answerQuestion(sendAnswerService, analytics),
            ActionFactory.observeQuestionResult(),
            ErrorFactory.newError(analytics),
            ActionFactory.useRightAnswer(sendAnswerService, analytics, economyService),
            economyService,
            ActionFactory.observeTeamPoints()
        ) as T
    }
}
