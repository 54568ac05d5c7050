/*
 * Builds a RouletteViewModel with fresh collaborators on every create call. It wraps an economy
 * service made from the app context in LocalEconomyService. It builds both actions over the shared
 * InMemoryRouletteRepository instance and adds the singleton video reward notifier and the
 * module's analytics tracker. modelClass is not consulted, so the new view model is cast to
 * whatever type the caller asked for.
 */
package com.drabenex.preguntados.roulette.presentation.infrastructure;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.ads.videoreward.VideoRewardEventNotifier;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.roulette.RouletteModule;
import com.drabenex.preguntados.roulette.domain.action.CollectBonusAction;
import com.drabenex.preguntados.roulette.domain.action.FindRouletteAction;
import com.drabenex.preguntados.roulette.infrastructure.repository.InMemoryRouletteRepository;
import com.drabenex.preguntados.roulette.infrastructure.service.AmplitudeAnalyticsTracker;
import com.drabenex.preguntados.roulette.infrastructure.service.ApiRouletteClient;
import com.drabenex.preguntados.roulette.infrastructure.service.LocalEconomyService;
import com.drabenex.preguntados.roulette.infrastructure.service.RouletteVideoRewardObserver;
import com.drabenex.preguntados.roulette.presentation.RouletteViewModel;
import com.drabenex.preguntados.user.service.DefaultUserAccount;

public final class RouletteViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Context context = AndroidComponentsFactory.provideContext();
        PreguntadosEconomyService economyService = PreguntadosEconomyServiceFactory.create(context);

        LocalEconomyService localEconomyService = new LocalEconomyService(economyService);
        // This single observer instance goes to both CollectBonusAction and the view model, so the
        // startWatching call made on a video click reaches the same object the collection action
        // receives.
        RouletteVideoRewardObserver rewardObserver = RouletteModule.INSTANCE.getRouletteVideoRewardEventObserver();

        // Both actions get the same repository instance, so the find action and the collect action
        // work on one shared store.
        FindRouletteAction findRouletteAction = new FindRouletteAction(InMemoryRouletteRepository.INSTANCE);
        CollectBonusAction collectBonusAction = new CollectBonusAction(new ApiRouletteClient(),
                InMemoryRouletteRepository.INSTANCE,
                localEconomyService,
                DefaultUserAccount.INSTANCE,
                rewardObserver);
        VideoRewardEventNotifier videoRewardEventNotifier = VideoRewardEventNotifier.INSTANCE;
        AmplitudeAnalyticsTracker analyticsTracker = RouletteModule.provideAnalyticsTracker();

        return (T) new RouletteViewModel(findRouletteAction, collectBonusAction, videoRewardEventNotifier, analyticsTracker, rewardObserver);
    }
}
