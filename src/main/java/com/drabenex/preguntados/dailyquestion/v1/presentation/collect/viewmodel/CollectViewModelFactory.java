/*
 * Creates CollectViewModel instances for a ViewModelProvider. It wires in the collect action and
 * analytics built by the daily question factory from the stored context and session, plus an
 * economy service from the economy factory.
 */
package com.drabenex.preguntados.dailyquestion.v1.presentation.collect.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import com.drabenex.preguntados.dailyquestion.v1.infrastructure.DailyQuestionFactory;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.economy.infrastructure.EconomyFactory;

public final class CollectViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context appContext;
    private final SessionConfiguration configuration;

    public CollectViewModelFactory(Context context, SessionConfiguration sessionConfiguration) {
        this.appContext = context;
        this.configuration = sessionConfiguration;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // A CollectViewModel is returned whatever class is requested, and the unchecked cast means
        // a request for another type fails only where the caller uses the result.
        return (T) new CollectViewModel(DailyQuestionFactory.INSTANCE.createCollectReward(this.appContext, this.configuration), EconomyFactory.INSTANCE.createEconomyService(), DailyQuestionFactory.INSTANCE.createAnalytics(this.appContext));
    }
}
