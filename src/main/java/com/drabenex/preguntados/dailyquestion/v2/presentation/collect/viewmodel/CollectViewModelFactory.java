/*
 * Creates CollectViewModel for a ViewModelProvider. The daily question factory supplies the
 * collect action and analytics from the held context and session configuration, the economy
 * factory supplies the classic economy service, and each call gets a fresh v2 economy service.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.collect.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import com.drabenex.preguntados.dailyquestion.v2.infrastructure.DailyQuestionFactory;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.service.DailyQuestionEconomyV2Service;
import com.drabenex.preguntados.economy.infrastructure.EconomyFactory;

import kotlin.jvm.internal.Intrinsics;

public final class CollectViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;
    private final SessionConfiguration sessionConfiguration;

    public CollectViewModelFactory(Context context, SessionConfiguration configuration) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        this.context = context;
        this.sessionConfiguration = configuration;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkParameterIsNotNull(cls, "modelClass");
        // The requested class is not inspected: any class asked for receives a CollectViewModel
        // cast to T, so this factory must only serve CollectViewModel or the caller fails with
        // ClassCastException on using the result.
        return (T) new CollectViewModel(DailyQuestionFactory.INSTANCE.createCollectReward(this.context, this.sessionConfiguration), EconomyFactory.INSTANCE.createEconomyService(), new DailyQuestionEconomyV2Service(), DailyQuestionFactory.INSTANCE.createAnalytics(this.context));
    }
}
