/*
 * Creates CollectMilestoneRewardViewModel instances around the one CollectReward given at
 * construction, so every view model from this factory shares that same action.
 */
package com.drabenex.preguntados.ladder.infrastructure.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ladder.core.action.CollectReward;
import com.drabenex.preguntados.ladder.presentation.viewmodel.CollectMilestoneRewardViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CollectMilestoneRewardViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final CollectReward collectReward;

    public CollectMilestoneRewardViewModelFactory(CollectReward collectReward) {
        Intrinsics.checkParameterIsNotNull(collectReward, "collectReward");
        this.collectReward = collectReward;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // The requested class is only checked for null; whatever class is asked for, a
        // CollectMilestoneRewardViewModel is returned, cast to T.
        return (T) new CollectMilestoneRewardViewModel(collectReward);
    }
}
