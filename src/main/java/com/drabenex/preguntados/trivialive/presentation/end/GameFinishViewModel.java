/*
 * Builds the end-of-game screen state. The constructor starts a local-user lookup through
 * FindLocalUser. When it succeeds, the user is combined with the stored GameResult's standing
 * position, winner list and winners count into one GameFinishState. That state is posted to a
 * LiveData the screen observes. The subscription is kept in a CompositeDisposable that onCleared
 * disposes, so a lookup still running when the ViewModel is cleared publishes nothing.
 */
package com.drabenex.preguntados.trivialive.presentation.end;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.trivialive.core.action.FindLocalUser;
import com.drabenex.preguntados.trivialive.core.domain.GameResult;
import com.drabenex.preguntados.trivialive.core.domain.RankedPlayer;
import com.drabenex.preguntados.trivialive.v3.core.domain.user.LocalUser;
import com.drabenex.preguntados.trivialive.infrastructure.extensions.RxUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GameFinishViewModel extends ViewModel {

    private final GameResult gameResult;
    private final FindLocalUser findLocalUser;
    /**
     * Empty until the lookup succeeds, and written only from onLocalUserLoaded.
     */
    private final MutableLiveData<GameFinishState> resultData;
    private final CompositeDisposable disposables;

    public GameFinishViewModel(GameResult gameResult, FindLocalUser findLocalUser) {
        Intrinsics.checkParameterIsNotNull(gameResult, "gameResult");
        Intrinsics.checkParameterIsNotNull(findLocalUser, "findLocalUser");
        this.gameResult = gameResult;
        this.findLocalUser = findLocalUser;
        this.resultData = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
        // A failed lookup is ignored: nothing is published.
        this.disposables.add(SubscribersKt.subscribeBy(RxUtils.ioMain(this.findLocalUser.execute()),
                error -> Unit.INSTANCE,
                new Function1<LocalUser, Unit>() {

                    @Override
                    public Unit invoke(LocalUser localUser) {
                        onLocalUserLoaded(localUser);
                        return Unit.INSTANCE;
                    }

                    public final void onLocalUserLoaded(LocalUser localUser) {
                        Intrinsics.checkParameterIsNotNull(localUser, "localUser");
                        // The position comes from the player's own standing, not from the winners
                        // list.
                        int position = gameResult.getPlayerStanding().getPosition();
                        Iterable<RankedPlayer> rankedPlayers = gameResult.getWinners();
                        // Capacity is the winners' size when they form a Collection, or 10
                        // otherwise. Each RankedPlayer is reduced to a Winner holding just its
                        // username and getFacebookId() value.
                        List<Winner> winners = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rankedPlayers, 10));
                        for (RankedPlayer rankedPlayer : rankedPlayers) {
                            winners.add(new Winner(rankedPlayer.getUsername(), rankedPlayer.getFacebookId()));
                        }
                        GameFinishState state = new GameFinishState(position,
                                winners,
                                gameResult.getWinnersCount(),
                                localUser);
                        // postValue hands the state to the main thread, so this callback works
                        // whichever thread it runs on.
                        resultData.postValue(state);
                    }
                }));
    }

    /**
     * Exposed as read-only LiveData so only this ViewModel writes the state.
     */
    public final LiveData<GameFinishState> getResultLiveData() {
        return resultData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing here cancels the lookup if it is still pending, so no state is posted after
        // the ViewModel is gone.
        disposables.dispose();
    }
}
