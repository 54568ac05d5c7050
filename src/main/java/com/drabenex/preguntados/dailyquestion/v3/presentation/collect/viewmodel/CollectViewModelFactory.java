/*
 * Supplies CollectViewModel to a ViewModelProvider, using the Context and SessionConfiguration
 * held from construction to build the collect action and analytics through DailyQuestionFactory.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.collect.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.service.EconomyV2Service;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.DailyQuestionFactory;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.service.DailyQuestionEconomyV2Service;
import com.drabenex.preguntados.economy.infrastructure.EconomyFactory;

public final class CollectViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;
    private final SessionConfiguration sessionConfiguration;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Ignores modelClass and always builds a CollectViewModel, so requesting another class
        // fails with ClassCastException where the caller uses the result. Each call asks the
        // factories again for its collaborators and constructs a new
        // DailyQuestionEconomyV2Service.
        return (T) (new CollectViewModel(DailyQuestionFactory.INSTANCE.createCollectReward(this.context, this.sessionConfiguration), EconomyFactory.INSTANCE.createEconomyService(), (EconomyV2Service) (new DailyQuestionEconomyV2Service()), DailyQuestionFactory.INSTANCE.createAnalytics(this.context)));
    }

    public CollectViewModelFactory(Context context, SessionConfiguration configuration) {
        super();
        this.context = context;
        this.sessionConfiguration = configuration;
    }
}
