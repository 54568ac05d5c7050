/*
 * Supplies ViewModelProvider with a CollectRewardViewModel built from a fixed IncreaseCoins action
 * and GameResult. Both are captured at construction and handed unchanged to every model it
 * creates.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.collect;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.GameResult;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.action.coins.IncreaseCoins;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CollectRewardViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final IncreaseCoins increaseCoins;
    private final GameResult result;

    public CollectRewardViewModelFactory(@NotNull IncreaseCoins increaseCoins,
                                         @NotNull GameResult result) {
        Intrinsics.checkNotNullParameter(increaseCoins, "increaseCoins");
        Intrinsics.checkNotNullParameter(result, "result");
        this.increaseCoins = increaseCoins;
        this.result = result;
    }

    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new CollectRewardViewModel(increaseCoins, result);
    }
}
