/*
 * Builds CollectMilestoneRewardViewModel with the supplied CollectReward, so ViewModelProviders
 * can create a view model whose constructor takes an argument.
 */
package com.drabenex.preguntados.ladder.presentation.collect;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ladder.core.action.CollectReward;

public final class CollectMilestoneRewardViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final CollectReward collectReward;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored and this view model is always returned. The cast is unchecked, so
        // asking for another class fails at the caller's cast.
        return (T)(new CollectMilestoneRewardViewModel(this.collectReward));
    }

    public CollectMilestoneRewardViewModelFactory(CollectReward collectReward) {
        super();
        this.collectReward = collectReward;
    }
}
