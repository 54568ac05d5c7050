/*
 * Builds MatchFinishViewModel instances for the ViewModelProvider machinery. The seven
 * collaborators are taken once in the constructor and passed unchanged, in the same order, to
 * every view model the factory creates. modelClass is never consulted, so the factory only suits
 * requests for MatchFinishViewModel. The unchecked cast moves any type mismatch to the point where
 * the caller uses the result.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.v2.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.elrerio.match.core.action.GetPlayers;
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus;
import com.drabenex.preguntados.elrerio.match.core.ranking.RankingEventBus;
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction.PlayerReactionPublisher;
import com.drabenex.preguntados.elrerio.reactions.core.actions.ObserveOpponentReaction;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

public final class MatchFinishViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final GetPlayers getPlayers;
    private final MatchEventBus eventBus;
    private final RankingEventBus rankingEventBus;
    private final ObserveOpponentReaction observeOpponentReaction;
    private final PlayerReactionPublisher playerReactionPublisher;
    private final TogglesService togglesService;
    private final MatchRewardMapper matchRewardMapper;

    /**
     * Stores each argument without checks. A null here only surfaces once the created view model
     * uses it.
     */
    public MatchFinishViewModelFactory(GetPlayers getPlayers, MatchEventBus eventBus, RankingEventBus rankingEventBus, ObserveOpponentReaction observeOpponentReaction, PlayerReactionPublisher playerReactionPublisher, TogglesService togglesService, MatchRewardMapper matchRewardMapper) {
        this.getPlayers = getPlayers;
        this.eventBus = eventBus;
        this.rankingEventBus = rankingEventBus;
        this.observeOpponentReaction = observeOpponentReaction;
        this.playerReactionPublisher = playerReactionPublisher;
        this.togglesService = togglesService;
        this.matchRewardMapper = matchRewardMapper;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Every created view model shares these same collaborator instances rather than receiving
        // fresh ones.
        return (T) new MatchFinishViewModel(
                getPlayers,
                eventBus,
                rankingEventBus,
                observeOpponentReaction,
                playerReactionPublisher,
                togglesService,
                matchRewardMapper
        );
    }
}
