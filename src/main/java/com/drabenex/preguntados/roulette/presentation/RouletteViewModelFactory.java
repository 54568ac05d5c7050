/*
 * Creates the roulette view model for Android's ViewModelProvider and wires up its dependencies.
 * The find action and the collect-bonus action share the single in-memory roulette repository
 * instance, so both work against the same stored roulette. Collecting a bonus also uses a new API
 * client and the default user account. The video reward notifier and the module's analytics
 * tracker are passed in alongside them.
 */
package com.drabenex.preguntados.roulette.presentation;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ads.v2.providers.VideoRewardEventNotifier;
import com.drabenex.preguntados.roulette.RouletteModule;
import com.drabenex.preguntados.roulette.domain.action.CollectBonusAction;
import com.drabenex.preguntados.roulette.domain.action.FindRouletteAction;
import com.drabenex.preguntados.roulette.infrastructure.repository.InMemoryRouletteRepository;
import com.drabenex.preguntados.roulette.infrastructure.service.ApiRouletteClient;
import com.drabenex.preguntados.user.service.DefaultUserAccount;

public final class RouletteViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is not consulted, so a RouletteViewModel is returned whatever type
        // is asked for.
        return (T) new RouletteViewModel(
                new FindRouletteAction(InMemoryRouletteRepository.INSTANCE),
                new CollectBonusAction(
                        new ApiRouletteClient(),
                        InMemoryRouletteRepository.INSTANCE,
                        DefaultUserAccount.INSTANCE
                ),
                VideoRewardEventNotifier.INSTANCE,
                RouletteModule.provideAnalyticsTracker()
        );
    }
}
