/*
 * Builds a NewGameViewModel, making every dependency afresh on each call and wiring the actions to
 * the data source, a context, toggles and analytics. The cast to T is unchecked and ignores
 * modelClass, so this factory fits only requests for NewGameViewModel. provideContext() is forced
 * non-null, so create throws if no context is available yet.
 */
package com.drabenex.preguntados.classic.newgame.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.analytics.DefaultCreateGameAnalyticsTracker
import com.drabenex.preguntados.classic.ClassicGameSoundsPlayer
import com.drabenex.preguntados.classic.newgame.core.action.CheckHasLiveAction
import com.drabenex.preguntados.classic.newgame.core.action.FindNewGameSettingsAction
import com.drabenex.preguntados.classic.newgame.core.action.MarkAsViewTutorialClassicGameAction
import com.drabenex.preguntados.classic.newgame.core.action.RegisterNewGameStarted
import com.drabenex.preguntados.classic.newgame.core.action.SaveLanguageAction
import com.drabenex.preguntados.classic.newgame.core.action.ShouldShowTutorialClassicGameAction
import com.drabenex.preguntados.classic.newgame.factory.NewGameFactory
import com.drabenex.preguntados.classic.newgame.infrastructure.service.TimeClock
import com.drabenex.preguntados.classic.newgame.infrastructure.service.WalletLivesService
import com.drabenex.preguntados.classic.newgame.presentation.language.mapper.NewGameLanguageMapper
import com.drabenex.preguntados.classic.single.infrastructure.AmplitudeAnalyticsService
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory
import com.drabenex.preguntados.suggestmatches.v2.action.CreateClassicGameAction
import com.drabenex.preguntados.suggestmatches.v2.infrastructure.anticorruption.MatchRepositoryAdapter
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.ui.game.category.infrastructure.service.LocalToggleService
import com.drabenex.preguntados.ui.newgame.factory.NewGameEventTrackerFactory
import com.drabenex.preguntados.ui.tutorial.TutorialManager
import com.drabenex.preguntados.user.service.DefaultUserAccount

/**
 * Give an instance to ViewModelProvider, which calls create only when the owner's store has no
 * view model for the requested key.
 */
class NewGameViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val context = AndroidComponentsFactory.provideContext()!!
        // Both tutorial actions share one TutorialManager, so marking a step and asking whether to
        // show it go through the same instance.
        val tutorialManager = TutorialManager()
        return NewGameViewModel(
            FindNewGameSettingsAction(context, PreguntadosDataSourceFactory.provideDataSource()),
            NewGameFactory.INSTANCE.findOpponentsAction,
            CreateClassicGameAction(
                MatchRepositoryAdapter(PreguntadosDataSourceFactory.provideDataSource()),
                DefaultCreateGameAnalyticsTracker(context)
            ),
            SaveLanguageAction(context),
            MarkAsViewTutorialClassicGameAction(tutorialManager, AndroidComponentsFactory.provideContext()),
            ShouldShowTutorialClassicGameAction(tutorialManager, AndroidComponentsFactory.provideContext()),
            UserInventoryProviderFactory.provide(),
            DefaultUserAccount,
            NewGameEventTrackerFactory().create(),
            ClassicGameSoundsPlayer(),
            NewGameLanguageMapper(),
            CheckHasLiveAction(WalletLivesService()),
            RegisterNewGameStarted(
                LocalToggleService(TogglesModule.togglesService),
                AmplitudeAnalyticsService(AndroidComponentsFactory.provideContext())
            ),
            TimeClock()
        ) as T
    }
}
