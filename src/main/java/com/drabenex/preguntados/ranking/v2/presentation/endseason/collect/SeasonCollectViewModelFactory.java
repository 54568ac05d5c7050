/*
 * Builds SeasonCollectViewModel for ViewModelProviders, taking each constructor argument from
 * Factory.INSTANCE and the event bus from EventBusModule. The context given at construction is
 * kept and passed to the collaborators that take one: the collect action, the cached friends
 * ranking and analytics.
 */
package com.drabenex.preguntados.ranking.v2.presentation.endseason.collect;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonCollectViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;

    public SeasonCollectViewModelFactory(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkParameterIsNotNull(cls, "modelClass");
        // Arguments must follow the constructor order: createSessionConfiguration fills the
        // PlayerInfoService slot and createGameClock the ClockService slot. Because the
        // constructor loads the ranking and tracks the pop-up, each create call also does that
        // work.
        return (T) new SeasonCollectViewModel(Factory.INSTANCE.createFindRanking(), Factory.INSTANCE.createCollectAction(this.context), Factory.INSTANCE.createCachedFindFriendsRanking(this.context), Factory.INSTANCE.getErrorNotifier(), Factory.INSTANCE.createAnalytics(this.context), Factory.INSTANCE.createSessionConfiguration(), Factory.INSTANCE.getNavigationEvents(), Factory.INSTANCE.createGameClock(), EventBusModule.getEventBus());
    }
}
