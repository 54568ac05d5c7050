/*
 * Builds the new-game view model by creating each of its collaborators by hand: the settings,
 * opponent, language and game-creation actions, two tutorial actions, sound, inventory, account
 * and event tracking. Some come from static factories or singletons and others are built fresh on
 * each create call, and all are passed positionally into one NewGameViewModel constructor.
 */
package com.drabenex.preguntados.classic.newgame.presentation;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.gamescommon.apprater.AppRaterManager;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.analytics.DefaultCreateGameAnalyticsTracker;
import com.drabenex.preguntados.classic.newgame.core.action.FindNewGameSettingsAction;
import com.drabenex.preguntados.classic.newgame.core.action.FindOpponentsAction;
import com.drabenex.preguntados.classic.newgame.core.action.MarkAsViewTutorialClassicGameAction;
import com.drabenex.preguntados.classic.newgame.core.action.SaveLanguageAction;
import com.drabenex.preguntados.classic.newgame.core.action.ShouldShowTutorialClassicGameAction;
import com.drabenex.preguntados.classic.newgame.core.tracker.NewGameEventTracker;
import com.drabenex.preguntados.classic.newgame.factory.NewGameFactory;
import com.drabenex.preguntados.classic.newgame.presentation.language.mapper.NewGameLanguageMapper;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.AppRaterManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.SoundManagerFactory;
import com.drabenex.preguntados.model.inventory.UserInventoryProvider;
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory;
import com.drabenex.preguntados.suggestmatches.v2.action.CreateClassicGameAction;
import com.drabenex.preguntados.suggestmatches.v2.infrastructure.anticorruption.MatchRepositoryAdapter;
import com.drabenex.preguntados.ui.newgame.factory.NewGameEventTrackerFactory;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;
import com.drabenex.preguntados.user.service.DefaultUserAccount;

public final class NewGameViewModelFactory implements ViewModelProvider.Factory {

    /**
     * modelClass is never read: every call builds a new NewGameViewModel and returns it through an
     * unchecked cast to T.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Context context = AndroidComponentsFactory.provideContext();
        // Settings lookup and, below, the match repository each request the data source from its
        // factory on their own.
        FindNewGameSettingsAction findNewGameSettingsAction = new FindNewGameSettingsAction(context, PreguntadosDataSourceFactory.provideDataSource());
        FindOpponentsAction findMatchOpponents = NewGameFactory.INSTANCE.getFindOpponentsAction();
        SaveLanguageAction saveLanguageAction = new SaveLanguageAction(context);
        MatchRepositoryAdapter matchRepository = new MatchRepositoryAdapter(PreguntadosDataSourceFactory.provideDataSource());
        AppRaterManager appRaterManager = AppRaterManagerFactory.create();
        // Game creation combines the match repository with the app-rater manager and an analytics
        // tracker built from the first context.
        CreateClassicGameAction createGame = new CreateClassicGameAction(matchRepository, appRaterManager, new DefaultCreateGameAnalyticsTracker(context));
        // One TutorialManager is shared by both tutorial actions, so the should-show check and the
        // mark-as-viewed step work through the same instance.
        TutorialManager tutorialManager = new TutorialManager();
        // Each tutorial action asks the factory for the context again instead of reusing the first
        // one.
        Context context2 = AndroidComponentsFactory.provideContext();
        ShouldShowTutorialClassicGameAction shouldShowTutorial = new ShouldShowTutorialClassicGameAction(tutorialManager, context2);
        Context context3 = AndroidComponentsFactory.provideContext();
        MarkAsViewTutorialClassicGameAction markAsViewTutorialClassicGame = new MarkAsViewTutorialClassicGameAction(tutorialManager, context3);
        SoundManager soundPlayer = SoundManagerFactory.create();
        NewGameLanguageMapper languageMapper = new NewGameLanguageMapper();
        UserInventoryProvider inventoryProvider = UserInventoryProviderFactory.provide();
        UserInventoryProvider userInventoryProvider = inventoryProvider;
        DefaultUserAccount userAccount = DefaultUserAccount.INSTANCE;
        NewGameEventTracker create = new NewGameEventTrackerFactory().create();
        // Arguments are positional and their order differs from the order the locals were built
        // in: game creation comes before language saving, and marking the tutorial viewed comes
        // before the should-show check, so keep this list aligned with the constructor's
        // parameters.
        return (T) new NewGameViewModel(findNewGameSettingsAction, findMatchOpponents, createGame, saveLanguageAction, markAsViewTutorialClassicGame, shouldShowTutorial, userInventoryProvider, userAccount, create, soundPlayer, languageMapper);
    }
}
