/*
 * Drives the collect screen. On construction it loads a tournament summary, either the one it was
 * given or one fetched when none was given. It publishes the summary and a load status through
 * LiveData and reports the player's ranking position to analytics. A collect tap runs the collect
 * action. On success it accredits the player's rewards, read from the published summary, sets the
 * collect status and tracks the tap. Every subscription is added to one CompositeDisposable that
 * is cleared in onCleared, and the reward steps rely on the summary having loaded first.
 */
package com.drabenex.preguntados.classic.tournament.presentation.collect;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.classic.tournament.analytics.ClassicTournamentAnalytics;
import com.drabenex.preguntados.classic.tournament.core.action.AccreditRewards;
import com.drabenex.preguntados.classic.tournament.core.action.CollectReward;
import com.drabenex.preguntados.classic.tournament.core.action.GetTournamentSummary;
import com.drabenex.preguntados.classic.tournament.core.domain.Category;
import com.drabenex.preguntados.classic.tournament.core.domain.PlayerReward;
import com.drabenex.preguntados.classic.tournament.core.domain.PlayerScore;
import com.drabenex.preguntados.classic.tournament.core.domain.Reward;
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;
import com.drabenex.preguntados.classic.tournament.extensions.RxExtensionsKt;
import com.drabenex.preguntados.classic.tournament.infrastructure.services.PlayerCredentials;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import kotlin.Unit;

public final class CollectViewModel extends ViewModel {

    private final CollectReward collectReward;
    private final GetTournamentSummary getTournamentSummary;
    /**
     * May be null, in which case findTournamentSummary fetches the summary instead.
     */
    private final TournamentSummary currentTournamentSummary;
    private final PlayerCredentials playerCredentials;
    private final AccreditRewards accreditRewards;
    private final ClassicTournamentAnalytics analytics;

    private final MutableLiveData<TournamentSummary> tournamentSummaryMutable = new MutableLiveData<>();
    private final MutableLiveData<Status> tournamentSummaryStatusMutable = new MutableLiveData<>();
    private final MutableLiveData<Status> collectStatusMutable = new MutableLiveData<>();
    private final CompositeDisposable disposable = new CompositeDisposable();

    public CollectViewModel(
            CollectReward collectReward,
            GetTournamentSummary getTournamentSummary,
            TournamentSummary currentTournamentSummary,
            PlayerCredentials playerCredentials,
            AccreditRewards accreditRewards,
            ClassicTournamentAnalytics analytics
    ) {
        super();
        this.collectReward = collectReward;
        this.getTournamentSummary = getTournamentSummary;
        this.currentTournamentSummary = currentTournamentSummary;
        this.playerCredentials = playerCredentials;
        this.accreditRewards = accreditRewards;
        this.analytics = analytics;
        // Loading starts here, so it runs once per instance. ViewModelProvider hands back the same
        // instance for the activity, so a configuration change does not reload.
        loadTournamentSummary();
    }

    public final LiveData<Status> getCollectStatus() {
        return collectStatusMutable;
    }

    public final LiveData<TournamentSummary> getTournamentSummary() {
        return tournamentSummaryMutable;
    }

    public final LiveData<Status> getTournamentSummaryStatus() {
        return tournamentSummaryStatusMutable;
    }

    private void loadTournamentSummary() {
        // doOnSubscribe marks the load IN_PROGRESS as soon as it is subscribed, before any result
        // arrives.
        Single<TournamentSummary> single = RxExtensionsKt.onDefaultSchedulers(findTournamentSummary())
                .doOnSubscribe(subscription -> tournamentSummaryStatusMutable.setValue(Status.IN_PROGRESS));
        // Adding the subscription to the composite lets onCleared cancel it if the screen goes
        // away mid-load.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        single,
                        throwable -> {
                            tournamentSummaryStatusMutable.setValue(Status.FAILED);
                            return Unit.INSTANCE;
                        },
                        summary -> {
                            // The summary is published before tracking, and later collect steps
                            // read it back from this LiveData.
                            showTournamentSummary(summary);
                            trackEndOfTournament(summary);
                            return Unit.INSTANCE;
                        }),
                disposable);
    }

    private void trackEndOfTournament(TournamentSummary tournamentSummary) {
        // Linear search for the entry whose id matches the current user. If there is none, no end
        // event is sent.
        PlayerScore winner = null;
        for (PlayerScore score : tournamentSummary.getRanking()) {
            if (score.getId() == playerCredentials.getUserId()) {
                winner = score;
                break;
            }
        }
        if (winner != null) {
            // Example: a player at index 2 of the ranking is reported as position 3.
            int winnerPosition =
                    tournamentSummary.getRanking().indexOf(winner) + 1; // ranking start position is 0 in array
            String categoryType = winner.getCategory().name();
            int score = winner.getScore();
            analytics.trackShowEnd(
                    "won",
                    tournamentSummary.getId(),
                    tournamentSummary.getGroupId(),
                    winnerPosition, categoryType, score, tournamentSummary.getSegment()
            );
        }
    }

    private Single<TournamentSummary> findTournamentSummary() {
        // Both branches return a Single, so loadTournamentSummary handles a supplied summary and a
        // fetched one the same way.
        if (currentTournamentSummary == null) {
            return getTournamentSummary.invoke();
        } else {
            return Single.just(currentTournamentSummary);
        }
    }

    private void showTournamentSummary(TournamentSummary tournamentSummary) {
        tournamentSummaryMutable.setValue(tournamentSummary);
        tournamentSummaryStatusMutable.setValue(Status.SUCCESS);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every pending load and collect subscription, so no callback touches
        // LiveData after the ViewModel is gone.
        disposable.clear();
    }

    public final void onCollectClicked() {
        // As with loading, IN_PROGRESS is set on subscribe, and the outcome becomes FAILED or,
        // through onCollectSucceeded, SUCCESS.
        Completable completable = RxExtensionsKt.onDefaultSchedulers(collectReward.invoke())
                .doOnSubscribe(subscription -> collectStatusMutable.setValue(Status.IN_PROGRESS));
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        completable,
                        throwable -> {
                            collectStatusMutable.setValue(Status.FAILED);
                            return Unit.INSTANCE;
                        },
                        () -> {
                            // Rewards are accredited and SUCCESS is posted before analytics runs.
                            onCollectSucceeded();
                            trackCollectButton();
                            return Unit.INSTANCE;
                        }),
                disposable);
    }

    private void trackCollectButton() {
        // Reads the summary published by the load. If the load has not succeeded, or the player
        // has no reward or category, the method returns without tracking.
        TournamentSummary summary = getTournamentSummary().getValue();
        if (summary != null) {
            long tournamentId = summary.getId();
            TournamentSummary currentSummary = getTournamentSummary().getValue();
            if (currentSummary != null) {
                PlayerReward reward = currentSummary.getRewardFor(playerCredentials.getUserId());
                if (reward != null) {
                    Category.Type categoryType = reward.getCategoryType();
                    if (categoryType != null) {
                        analytics.trackTapCollectButton(tournamentId, categoryType.name());
                    }
                }
            }
        }
    }

    /**
     * accreditRewards is invoked before SUCCESS is set, so observers reacting to SUCCESS see it
     * after that call has returned.
     */
    private void onCollectSucceeded() {
        accreditCollectedRewards();
        collectStatusMutable.setValue(Status.SUCCESS);
    }

    private void accreditCollectedRewards() {
        List<Reward> rewards = getPlayerRewards();
        // Null means there is no summary yet or no reward for this user, and then nothing is
        // accredited.
        if (rewards != null) {
            accreditRewards.invoke(rewards);
        }
    }

    /**
     * Returns null rather than an empty list when the summary or the user's reward is missing.
     */
    private List<Reward> getPlayerRewards() {
        TournamentSummary summary = getTournamentSummary().getValue();
        if (summary != null) {
            PlayerReward reward = summary.getRewardFor(playerCredentials.getUserId());
            if (reward != null) {
                return reward.getRewards();
            }
        }
        return null;
    }

    /**
     * Shared by both the summary-load status and the collect status.
     */
    public enum Status {
        SUCCESS, FAILED, IN_PROGRESS
    }
}
