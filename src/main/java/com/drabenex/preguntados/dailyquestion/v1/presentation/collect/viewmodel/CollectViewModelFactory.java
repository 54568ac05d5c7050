package com.drabenex.preguntados.dailyquestion.v1.presentation.collect.viewmodel;

import android.arch.lifecycle.ai;
import android.arch.lifecycle.am;
import android.content.Context;

import com.drabenex.preguntados.dailyquestion.v1.infrastructure.DailyQuestionFactory;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.economy.infrastructure.EconomyFactory;

/**
 * Builds fresh collect dependencies from the stored context and session configuration on every
 * create call.
 */
public final class CollectViewModelFactory extends am {
    private final Context appContext;
    private final SessionConfiguration configuration;

    public CollectViewModelFactory(Context context, SessionConfiguration sessionConfiguration) {
        this.appContext = context;
        this.configuration = sessionConfiguration;
    }

    @Override
    public <T extends ai> T create(Class<T> modelClass) {
        // Returns a CollectViewModel whatever modelClass asks for. The cast is unchecked, so a
        // mismatch fails only where the caller uses the result.
        return (T) new CollectViewModel(DailyQuestionFactory.INSTANCE.createCollectReward(this.appContext, this.configuration), EconomyFactory.INSTANCE.createEconomyService(), DailyQuestionFactory.INSTANCE.createAnalytics(this.appContext));
    }
}
