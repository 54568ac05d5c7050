/*
 * Backs the reward collection screen for a finished game: it exposes the game result's score and
 * reward amount for display, and handles the collect tap. On that tap it first credits the coin
 * reward through IncreaseCoins, when the result carries one, and then emits an event on
 * onCollectClicked for the screen to react to. The result and the coin action arrive through the
 * constructor, normally from CollectRewardViewModelFactory.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.collect;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.GameResult;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.action.coins.IncreaseCoins;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CollectRewardViewModel extends ViewModel {
    private final GameResult result;
    private final IncreaseCoins increaseCoins;
    private final SingleLiveEvent<Unit> mutableOnCollectClicked;
    @NotNull
    private final LiveData<Unit> onCollectClicked;

    public CollectRewardViewModel(@NotNull IncreaseCoins increaseCoins, @NotNull GameResult result) {
        Intrinsics.checkNotNullParameter(increaseCoins, "increaseCoins");
        Intrinsics.checkNotNullParameter(result, "result");
        this.increaseCoins = increaseCoins;
        this.result = result;
        mutableOnCollectClicked = new SingleLiveEvent<>();
        // Both fields hold the same object; the public one is typed as read-only LiveData so
        // observers cannot post values.
        onCollectClicked = mutableOnCollectClicked;
    }

    private final void notifyCollectClicked() {
        mutableOnCollectClicked.setValue(Unit.INSTANCE);
    }

    private final void grantCoinReward() {
        if (result.hasCoinReward()) {
            increaseCoins.execute(result.rewardAmountAsLong());
        }
    }

    public final int correctAnswersAmount() {
        return result.score();
    }

    @NotNull
    public final LiveData<Unit> getOnCollectClicked() {
        return onCollectClicked;
    }

    /**
     * Coins are credited before the event is emitted, so anything reacting to the event already
     * sees the increased balance; each call repeats both steps.
     */
    public final void onCollectClicked() {
        grantCoinReward();
        notifyCollectClicked();
    }

    public final int rewardAmount() {
        return result.rewardAmount();
    }
}
