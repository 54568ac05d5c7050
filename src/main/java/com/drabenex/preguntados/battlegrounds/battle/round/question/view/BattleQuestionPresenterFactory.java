/*
 * Wires a BattleQuestionPresenter from the view, a context and the data module provider. Each
 * create() call builds a fresh presenter with fresh collaborators, and it reads the user id at
 * that moment and binds it into the send-answer repository.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.question.view;

import android.content.Context;

import com.drabenex.preguntados.battlegrounds.battle.round.question.BattleQuestionContract;
import com.drabenex.preguntados.battlegrounds.battle.round.question.presenter.BattleQuestionPresenter;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.battlegrounds.util.countdown.CountDown;
import com.drabenex.preguntados.data.di.DataModuleProvider;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactoryProvider;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.BattleRepositoryFactory;
import com.drabenex.preguntados.model.battlegrounds.opponent.behavior.OpponentBehaviorImplementation;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;

/**
 * Builds the battle question presenter: the current battle comes from the cache the versus screen filled, answers go
 * to the server through the data module's actions, and the question timer and the opponent's simulated answer each
 * run on their own countdown.
 */
final class BattleQuestionPresenterFactory {

    private final BattleQuestionContract.View view;
    private final Context context;
    /**
     * Only its request-current-battle and send-round-answer actions are taken from it.
     */
    private final DataModuleProvider provider;

    BattleQuestionPresenterFactory(BattleQuestionContract.View view, Context context, DataModuleProvider provider) {
        this.view = view;
        this.context = context;
        this.provider = provider;
    }

    BattleQuestionContract.Presenter create() {
        // Read on each create() call, not in the constructor.
        long userId = CredentialManagerFactory.provideUserId();
        // The argument order follows BattleQuestionPresenter's constructor, and the context is
        // used only to build AppUser.
        return new BattleQuestionPresenter(view,
                new CountDown(),
                BattleRepositoryFactory.provideGetCachedGetCurrentBattleRepository(),
                BattleRepositoryFactory.getSendAnswerBattleRepository(userId, provider.requestCurrentBattleAction(),
                        provider.sendRoundAnswerAction()),
                new AppUser(context),
                new OpponentBehaviorImplementation(new CountDown()),
                new PreguntadosExceptionLogger(),
                PlayerViewModelFactoryProvider.provide());
    }
}
