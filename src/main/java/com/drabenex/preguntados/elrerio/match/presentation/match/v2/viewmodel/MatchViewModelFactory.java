/*
 * Creates the match screen's view model. The constructor rejects any null among its ten
 * collaborators before storing them. On each call, create() passes those same stored instances to
 * a new MatchViewModel, so every view model made by one factory shares one event bus, clock,
 * economy service and set of reaction sources. Android's ViewModelProvider calls create() only
 * when its store holds no matching view model, so the factory keeps no view model state of its
 * own.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v2.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock;
import com.drabenex.preguntados.elrerio.match.core.action.AnswerQuestion;
import com.drabenex.preguntados.elrerio.match.core.action.GetNextQuestion;
import com.drabenex.preguntados.elrerio.match.core.action.GetPlayers;
import com.drabenex.preguntados.elrerio.match.core.action.UseRightAnswer;
import com.drabenex.preguntados.elrerio.match.core.domain.EconomyService;
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus;
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction.PlayerReactionPublisher;
import com.drabenex.preguntados.elrerio.reactions.core.actions.ObserveOpponentReaction;
import com.drabenex.preguntados.elrerio.reactions.core.actions.SendReaction;

import kotlin.jvm.internal.Intrinsics;

public final class MatchViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * Held for the factory's lifetime and passed unchanged to every view model built here; nothing
     * in this class reads or replaces them in between.
     */
    private final MatchEventBus matchEventBus;
    private final GetPlayers getPlayers;
    private final Clock clock;
    private final AnswerQuestion answerQuestion;
    private final GetNextQuestion getNextQuestion;
    private final SendReaction sendReaction;
    private final EconomyService economyService;
    private final UseRightAnswer useRightAnswer;
    private final ObserveOpponentReaction observeOpponentReaction;
    private final PlayerReactionPublisher playerReactionPublisher;

    public MatchViewModelFactory(MatchEventBus matchEventBus, GetPlayers getPlayers, Clock clock,
                                 AnswerQuestion answerQuestion, GetNextQuestion getNextQuestion,
                                 SendReaction sendReaction, EconomyService economyService,
                                 UseRightAnswer useRightAnswer,
                                 ObserveOpponentReaction observeOpponentReaction,
                                 PlayerReactionPublisher playerReactionPublisher) {
        super();
        // All ten checks run before any field is assigned, so a null argument throws here and no
        // factory is built.
        Intrinsics.checkParameterIsNotNull(matchEventBus, "matchEventBus");
        Intrinsics.checkParameterIsNotNull(getPlayers, "getPlayers");
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        Intrinsics.checkParameterIsNotNull(answerQuestion, "answerQuestion");
        Intrinsics.checkParameterIsNotNull(getNextQuestion, "getNextQuestion");
        Intrinsics.checkParameterIsNotNull(sendReaction, "sendReaction");
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        Intrinsics.checkParameterIsNotNull(useRightAnswer, "useRightAnswer");
        Intrinsics.checkParameterIsNotNull(observeOpponentReaction, "observeOpponentReaction");
        Intrinsics.checkParameterIsNotNull(playerReactionPublisher, "playerReactionPublisher");
        this.matchEventBus = matchEventBus;
        this.getPlayers = getPlayers;
        this.clock = clock;
        this.answerQuestion = answerQuestion;
        this.getNextQuestion = getNextQuestion;
        this.sendReaction = sendReaction;
        this.economyService = economyService;
        this.useRightAnswer = useRightAnswer;
        this.observeOpponentReaction = observeOpponentReaction;
        this.playerReactionPublisher = playerReactionPublisher;
    }

    /**
     * Returns a fresh instance on every call; reuse across configuration changes comes from the
     * ViewModelProvider's store, not from this method.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // A null modelClass still throws here, even though its value is otherwise unused.
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Only a MatchViewModel is ever built. modelClass is checked for null but not read, so
        // this factory must only be asked for MatchViewModel or the caller's cast fails. The
        // countdown timer is left out, so MatchViewModel's own default for it applies.
        return (T) new MatchViewModel(this.matchEventBus, this.getPlayers, this.clock, this.answerQuestion, this.getNextQuestion, this.sendReaction, this.economyService, this.useRightAnswer, this.observeOpponentReaction, this.playerReactionPublisher);
    }
}
