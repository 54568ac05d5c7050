/*
 * Supplies RankingViewModel instances to ViewModelProvider. It assembles the status lookup and
 * join use cases from the infrastructure Factory using the stored context and session
 * configuration, and adds analytics, the error notifier and the event bus from EventBusModule.
 */
package com.drabenex.preguntados.ranking.v1.presentation;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v1.infrastructure.Factory;

import kotlin.jvm.internal.Intrinsics;

public final class RankingViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;
    private final SessionConfiguration sessionConfiguration;

    public RankingViewModelFactory(Context context, SessionConfiguration sessionConfiguration) {
        super();
        // Kotlin null checks reject a missing context or configuration here rather than at create
        // time.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        this.context = context;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // The requested class is only null-checked and never compared, so callers must ask for
        // RankingViewModel; each call asks the Factory for its dependencies again.
        return (T) new RankingViewModel(Factory.INSTANCE.createFindRankingStatus(context, sessionConfiguration),
                Factory.INSTANCE.createJoinAction(context, sessionConfiguration),
                Factory.INSTANCE.createAnalytics(context), Factory.INSTANCE.getErrorNotifier(),
                EventBusModule.INSTANCE.getEventBus());
    }
}
