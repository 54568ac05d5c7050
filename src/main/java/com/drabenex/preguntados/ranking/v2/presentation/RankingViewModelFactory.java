/*
 * Supplies the ranking screen's ViewModel. create builds a RankingViewModel from components
 * obtained through Factory.INSTANCE, three of them made with the stored Context, plus the EventBus
 * from EventBusModule. modelClass is only null-checked, so the result is always a RankingViewModel
 * cast to the requested type.
 */
package com.drabenex.preguntados.ranking.v2.presentation;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;

import kotlin.jvm.internal.Intrinsics;

public final class RankingViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Passed to the component creators that need it on every create call.
     */
    private final Context context;

    public RankingViewModelFactory(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Arguments follow the RankingViewModel constructor order: status finder, join action,
        // refresh service, expiry check, analytics, error notifier, event bus.
        return (T) (new RankingViewModel(Factory.INSTANCE.createFindRankingStatus(this.context), Factory.INSTANCE
                .createJoinAction(this.context), Factory.INSTANCE.getRefreshRankingService(), Factory.INSTANCE
                .createVerifyRankingExpired(), Factory.INSTANCE.createAnalytics(this.context), Factory.INSTANCE
                .getErrorNotifier(), EventBusModule.getEventBus()));
    }
}
