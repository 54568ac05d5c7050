/*
 * Loads one ranking when created and exposes it to the screen as three LiveData streams: the
 * ordered list of players, the current user's own row, and a signal that the ranking cannot be
 * shown. The constructor starts loadRanking, whose Maybe ends in one of three ways: it succeeds
 * into onRankingReceived, it completes empty, or it fails. The last two both fire the unavailable
 * signal. On success the server entries become PlayerRanking rows with formatted earnings, the
 * user's row is built from the identity passed to the constructor, and an analytics event is
 * recorded. The single subscription is held in compositeDisposable and disposed in onCleared.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.presentation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.trivialive.v3.core.tracker.AccountAnalytics;
import com.drabenex.preguntados.architecture.livedata.SingleLiveEvent;
import com.drabenex.preguntados.trivialive.v3.ranking.core.action.FindRanking;
import com.drabenex.preguntados.trivialive.v3.ranking.core.domain.PlayerRankingPosition;
import com.drabenex.preguntados.trivialive.v3.ranking.core.domain.Ranking;
import com.drabenex.preguntados.trivialive.v3.ranking.core.domain.UserPosition;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class RankingViewModel extends ViewModel {

    private final FindRanking findRanking;
    private final AccountAnalytics accountAnalytics;
    /**
     * Identity of the viewing user, used only to build the user's own row and never compared
     * against the server list here.
     */
    private final long userId;
    private final String facebookId;
    private final String userName;
    private final MutableLiveData<List<PlayerRanking>> rankingsMutable;
    private final MutableLiveData<PlayerRanking> userPositionMutable;
    /**
     * Set to true on both the empty path and the error path. Nothing here ever sets it to false.
     */
    private final SingleLiveEvent<Boolean> rankingUnavailableEvent;
    private final CompositeDisposable compositeDisposable;

    public RankingViewModel(@NotNull final FindRanking findRanking,
                            @NotNull final AccountAnalytics accountAnalytics,
                            final long userId,
                            final String facebookId,
                            @NotNull final String userName) {
        this.findRanking = findRanking;
        this.accountAnalytics = accountAnalytics;
        this.userId = userId;
        this.facebookId = facebookId;
        this.userName = userName;
        rankingsMutable = new MutableLiveData<>();
        userPositionMutable = new MutableLiveData<>();
        rankingUnavailableEvent = new SingleLiveEvent<>();
        compositeDisposable = new CompositeDisposable();
        // Runs last so every LiveData and the disposable container it uses already exist. The
        // request therefore starts as soon as the view model is created.
        loadRanking();
    }

    private String formatEarnings(final float earnings) {
        // The pattern keeps at most two fraction digits and drops trailing zeros, so 12.5f becomes
        // "12.5" and 3f becomes "3". The decimal separator follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(earnings);
    }

    private String formatEarningsWithSymbol(final @NotNull String symbol, final float earnings) {
        // With symbol "$" and 7.25f the result is "$7.25". The symbol is always put before the
        // number.
        return symbol + formatEarnings(earnings);
    }

    private void loadRanking() {
        // The Maybe from findRanking is wrapped with the scheduler and error-logging helpers
        // before it is subscribed.
        final io.reactivex.Maybe<Ranking> rankingObservable = SchedulerExtensionsKt.logOnError(
                SchedulerExtensionsKt.onDefaultSchedulers(findRanking.invoke()));

        final Function1<Ranking, Unit> onNext = new Function1<Ranking, Unit>() {

            @Override
            public Unit invoke(Ranking ranking) {
                onRankingReceived(ranking);
                return Unit.INSTANCE;
            }
        };

        // Runs when the Maybe completes without a value, meaning no ranking exists, and this is
        // shown to the user the same way as a failure.
        final Function0<Unit> onComplete = new Function0<Unit>() {

            @NotNull
            @Override
            public Unit invoke() {
                setUnavailable();
                return Unit.INSTANCE;
            }

            private void setUnavailable() {
                rankingUnavailableEvent.setValue(true);
            }
        };

        final Function1<Throwable, Unit> onError = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                // Uses setValue, which LiveData only accepts on the main thread, whereas the
                // success path uses postValue.
                rankingUnavailableEvent.setValue(true);
                return Unit.INSTANCE;
            }
        };

        // The arguments are in the order error, complete, success, matching the three possible
        // outcomes of a Maybe. Only one of the three callbacks runs.
        final Disposable disposable = SubscribersKt.subscribeBy(rankingObservable, onError, onComplete, onNext);
        // Registering the subscription here is what lets onCleared cancel a request that is still
        // in flight.
        DisposableKt.addTo(disposable, compositeDisposable);
    }

    /**
     * Analytics is tracked only on success, and only after both streams have been posted.
     */
    private void onRankingReceived(final @NotNull Ranking ranking) {
        showRankings(ranking);
        showUserPosition(ranking);
        accountAnalytics.trackShowRanking();
    }

    private void showRankings(final @NotNull Ranking ranking) {
        final String currencySymbol = ranking.getCurrency().getSymbol();
        List<PlayerRanking> players = new ArrayList<>();
        // Positions are counted from 1 in the order of ranking.getRanking(), so the third entry is
        // shown at position 3. The list must therefore arrive already sorted.
        int finalRankingPosition = 1;

        for (PlayerRankingPosition playerRankingPosition : ranking.getRanking()) {
            players.add(
                    new PlayerRanking(
                            finalRankingPosition,
                            playerRankingPosition.getUserId(),
                            playerRankingPosition.getFacebookId(),
                            playerRankingPosition.getName(),
                            formatEarningsWithSymbol(currencySymbol, playerRankingPosition.getEarnings())
                    )
            );
            finalRankingPosition += 1;
        }

        // An empty ranking posts an empty list rather than leaving the value unset.
        rankingsMutable.postValue(players);
    }

    private void showUserPosition(final @NotNull Ranking ranking) {
        final String currencySymbol = ranking.getCurrency().getSymbol();
        final UserPosition userRankingPosition = ranking.getUserPosition();

        // The user's row always uses the local userId, facebookId and userName. Only the position
        // and the earnings come from the server.
        if (userRankingPosition != null) {
            userPositionMutable.postValue(
                    new PlayerRanking(
                            userRankingPosition.getPosition(),
                            userId,
                            facebookId,
                            userName,
                            formatEarningsWithSymbol(currencySymbol, userRankingPosition.getEarnings())
                    )
            );
        } else {
            // A user absent from the ranking still gets a row, at position 0 and with earnings
            // formatted from 0f, for example "$0".
            userPositionMutable.postValue(
                    new PlayerRanking(
                            0,
                            userId,
                            facebookId,
                            userName,
                            formatEarningsWithSymbol(currencySymbol, 0f)
                    )
            );
        }
    }

    public final @NotNull LiveData<Boolean> getRankingUnavailable() {
        return rankingUnavailableEvent;
    }

    public final @NotNull LiveData<List<PlayerRanking>> getRankings() {
        return rankingsMutable;
    }

    public final @NotNull LiveData<PlayerRanking> getUserPosition() {
        return userPositionMutable;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels the ranking subscription, so no callback touches the LiveData after
        // the view model is cleared.
        compositeDisposable.dispose();
    }
}
