/*
 * Holds the state for the match-finish screen: players, the result summary and the latest reaction
 * ids for both sides, each exposed as read-only LiveData backed by a private MutableLiveData. The
 * constructor loads players at once and subscribes to the match-finished event. When the reactions
 * toggle is on, it also subscribes to the player's and opponent's reaction streams. Every
 * subscription goes into one CompositeDisposable that onCleared empties, after disconnecting the
 * reaction service if reactions are enabled. A finished match posts its summary and, if the local
 * player won, publishes a ranking event.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.v1.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.elrerio.match.core.action.GetPlayers;
import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResultsSummary;
import com.drabenex.preguntados.elrerio.match.core.domain.model.Players;
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus;
import com.drabenex.preguntados.elrerio.match.core.event.MatchFinished;
import com.drabenex.preguntados.elrerio.match.core.ranking.RankingEventBus;
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction.PlayerReactionPublisher;
import com.drabenex.preguntados.elrerio.reactions.core.actions.ObserveOpponentReaction;
import com.drabenex.preguntados.elrerio.reactions.core.domain.Reaction;
import com.drabenex.preguntados.elrerio.reactions.core.domain.ReactionService;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MatchFinishViewModel extends ViewModel {

    /**
     * Each mutable field is written only inside this class; the paired LiveData field is the same
     * object, typed read-only for observers.
     */
    private final MutableLiveData<Players> mutablePlayers;
    private final LiveData<Players> players;
    private final MutableLiveData<MatchResultsSummary> mutableResultSummary;
    private final LiveData<MatchResultsSummary> resultsSummary;
    private final MutableLiveData<String> mutableMeReactions;
    private final LiveData<String> meReactions;
    private final MutableLiveData<String> mutableOpponentReactions;
    private final LiveData<String> opponentReactions;

    /**
     * Owns every Rx subscription made here, so onCleared can dispose them together.
     */
    private final CompositeDisposable subscriptions;
    private final GetPlayers getPlayers;
    private final MatchEventBus eventBus;
    private final RankingEventBus rankingEventBus;
    private final ObserveOpponentReaction observeOpponentReaction;
    private final PlayerReactionPublisher playerReactionPublisher;
    private final TogglesService togglesService;
    private final ReactionService reactionService;

    public MatchFinishViewModel(
            GetPlayers getPlayers,
            MatchEventBus eventBus,
            RankingEventBus rankingEventBus,
            ObserveOpponentReaction observeOpponentReaction,
            PlayerReactionPublisher playerReactionPublisher,
            TogglesService togglesService, ReactionService reactionService
    ) {
        this.getPlayers = getPlayers;
        this.eventBus = eventBus;
        this.rankingEventBus = rankingEventBus;
        this.observeOpponentReaction = observeOpponentReaction;
        this.playerReactionPublisher = playerReactionPublisher;
        this.togglesService = togglesService;
        this.reactionService = reactionService;

        this.mutablePlayers = new MutableLiveData<>();
        this.players = mutablePlayers;

        this.mutableResultSummary = new MutableLiveData<>();
        this.resultsSummary = mutableResultSummary;

        this.mutableMeReactions = new MutableLiveData<>();
        this.meReactions = mutableMeReactions;

        this.mutableOpponentReactions = new MutableLiveData<>();
        this.opponentReactions = mutableOpponentReactions;

        // Dependencies and LiveData are assigned above before these calls, since each call reads
        // those fields; the subscription container must exist before any observe method adds to
        // it.
        subscriptions = new CompositeDisposable();
        loadPlayers();
        observeMatchFinished();
        observeReactions();
    }

    private void postOpponentReaction(Reaction reaction) {
        // Observers get only the reaction's id string, the same type the player's own stream
        // posts.
        mutableOpponentReactions.setValue(reaction.getReactionId());
    }

    private void observeMeReactions() {
        Observable reactionStream = SchedulerExtensionsKt.onDefaultSchedulers(playerReactionPublisher.observe());
        // Kotlin Function1 adapter for the onNext handler of subscribeBy; arity 1 goes to Lambda,
        // and each id is forwarded to postMeReaction.
        final class MeReactionHandler extends Lambda<Unit> implements Function1<String, Unit> {
            MeReactionHandler() {
                super(1);
            }

            @Override
            public Unit invoke(String reactionId) {
                onMeReaction(reactionId);
                return Unit.INSTANCE;
            }

            public final void onMeReaction(String it) {
                MatchFinishViewModel.this.postMeReaction(it);
            }
        }
        // Errors go to the no-op consumer and completion does nothing, so a failing stream simply
        // stops updating meReactions.
        Disposable subscription = SubscribersKt.subscribeBy(reactionStream, NoOpThrowableConsumer.INSTANCE, () -> Unit.INSTANCE,
                new MeReactionHandler());
        subscriptions.add(subscription);
    }

    private void observeOpponentReactions() {
        Observable reactionStream = SchedulerExtensionsKt.onDefaultSchedulers(observeOpponentReaction.invoke());
        final class OpponentReactionHandler extends Lambda<Unit> implements Function1<Reaction, Unit> {
            OpponentReactionHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Reaction reaction) {
                onOpponentReaction(reaction);
                return Unit.INSTANCE;
            }

            public final void onOpponentReaction(Reaction it) {
                MatchFinishViewModel.this.postOpponentReaction(it);
            }
        }
        // Same wiring as the player's own stream, with its own no-op error handler.
        Disposable subscription = SubscribersKt.subscribeBy(reactionStream, NoOpThrowableConsumerAlt.INSTANCE, () -> Unit.INSTANCE,
                new OpponentReactionHandler());
        subscriptions.add(subscription);
    }

    private void observeReactions() {
        // Both streams are subscribed only when the toggle is on; otherwise the two reaction
        // LiveData fields are never set.
        if (isReactionsEnabled()) {
            observeMeReactions();
            observeOpponentReactions();
        }
    }

    private void loadPlayers() {
        // Runs once from the constructor, so the players value is not refreshed afterwards.
        mutablePlayers.setValue(getPlayers.invoke());
    }

    private boolean isReactionsEnabled() {
        return togglesService.find("is_pic_duel_reactions_enabled", false).isEnabled();
    }

    public LiveData<String> getMeReactions() {
        return meReactions;
    }

    public LiveData<String> getOpponentReactions() {
        return opponentReactions;
    }

    public LiveData<Players> getPlayers() {
        return players;
    }

    public LiveData<MatchResultsSummary> getResultsSummary() {
        return resultsSummary;
    }

    @Override
    protected void onCleared() {
        // The toggle is read again here; the reaction service is disconnected only when it is on,
        // before the subscriptions are cleared.
        if (isReactionsEnabled()) {
            reactionService.disconnect();
        }
        subscriptions.clear();
    }

    private void postMeReaction(String reaction) {
        mutableMeReactions.setValue(reaction);
    }

    private void observeMatchFinished() {
        // The bus stream becomes a Flowable with BUFFER, so events arriving faster than they are
        // handled are queued rather than dropped, then turns back into an Observable.
        Disposable subscription = SchedulerExtensionsKt.onDefaultSchedulers(Observable.fromPublisher(eventBus.observeMatchFinished().toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER)))
                .subscribe(new Consumer<MatchFinished>() {
                    @Override
                    public void accept(MatchFinished it) {
                        // The summary is posted before the reward check, so observers get the
                        // result even when no ranking event follows; each MatchFinished event
                        // repeats both steps.
                        mutableResultSummary.setValue(it.getMatchResultsSummary());
                        rewardIfWinner(it);
                    }
                });
        subscriptions.add(subscription);
    }

    private void rewardIfWinner(MatchFinished matchFinished) {
        MatchResultsSummary matchResultsSummary = matchFinished.getMatchResultsSummary();
        // Only a win publishes the ranking event; any other result publishes nothing.
        if (matchResultsSummary.isMeWinner()) {
            rankingEventBus.publish("ELRERIO_GAME_WON");
        }
    }
}
