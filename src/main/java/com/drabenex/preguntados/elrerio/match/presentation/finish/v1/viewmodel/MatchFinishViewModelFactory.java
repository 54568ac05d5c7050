/*
 * Supplies MatchFinishViewModel instances to the lifecycle ViewModelProvider, holding the seven
 * dependencies the view model needs and handing the same ones to every instance it builds.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.v1.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.elrerio.match.core.action.GetPlayers;
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus;
import com.drabenex.preguntados.elrerio.match.core.ranking.RankingEventBus;
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction.PlayerReactionPublisher;
import com.drabenex.preguntados.elrerio.reactions.core.actions.ObserveOpponentReaction;
import com.drabenex.preguntados.elrerio.reactions.core.domain.ReactionService;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

public final class MatchFinishViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final GetPlayers getPlayers;
    private final MatchEventBus eventBus;
    private final RankingEventBus rankingEventBus;
    private final ObserveOpponentReaction observeOpponentReaction;
    private final PlayerReactionPublisher playerReactionPublisher;
    private final TogglesService togglesService;
    private final ReactionService reactionService;

    /**
     * Argument order matches the view model constructor, which create passes through unchanged.
     */
    public MatchFinishViewModelFactory(GetPlayers getPlayers, MatchEventBus eventBus,
                                       RankingEventBus rankingEventBus, ObserveOpponentReaction observeOpponentReaction,
                                       PlayerReactionPublisher playerReactionPublisher,
                                       TogglesService togglesService,
                                       ReactionService reactionService) {
        this.getPlayers = getPlayers;
        this.eventBus = eventBus;
        this.rankingEventBus = rankingEventBus;
        this.observeOpponentReaction = observeOpponentReaction;
        this.playerReactionPublisher = playerReactionPublisher;
        this.togglesService = togglesService;
        this.reactionService = reactionService;
    }

    /**
     * Ignores modelClass and always builds a MatchFinishViewModel; because of erasure the
     * unchecked cast cannot fail here, so asking for another class fails with ClassCastException
     * where the caller uses the result. Each call builds a new instance, and caching is left to
     * the provider.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new MatchFinishViewModel(getPlayers, eventBus, rankingEventBus,
                observeOpponentReaction, playerReactionPublisher,
                togglesService, reactionService);
    }
}
