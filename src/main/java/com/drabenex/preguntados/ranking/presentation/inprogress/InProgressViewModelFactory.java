/*
 * Supplies InProgressRankingViewModel to a ViewModelProvider, building its dependencies on each
 * create call. The ranking lookup, clock and error notifier come from the shared Factory, while
 * the analytics and the info animation service are built with the stored context. create ignores
 * the requested class and returns the ranking view model cast to T, so it must only be asked for
 * that class.
 */
package com.drabenex.preguntados.ranking.presentation.inprogress;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ranking.v1.clock.domain.Clock;
import com.drabenex.preguntados.ranking.core.action.FindRanking;
import com.drabenex.preguntados.ranking.v1.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.infrastructure.Factory;
import com.drabenex.preguntados.ranking.infrastructure.error.ErrorNotifier;
import com.drabenex.preguntados.ranking.presentation.PresentationFactory;
import com.drabenex.preguntados.ranking.presentation.info.service.ShowInfoPointsButtonAnimationService;

import kotlin.jvm.internal.Intrinsics;

public final class InProgressViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;

    /**
     * Receives the host activity from the fragment; the context is used for the analytics and the
     * animation service.
     */
    public InProgressViewModelFactory(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        FindRanking findRanking = Factory.INSTANCE.createFindRanking();
        ShowInfoPointsButtonAnimationService showInfoPointsButtonAnimationService = PresentationFactory.INSTANCE.createShowInfoPointsButtonAnimation(this.context);
        Clock clock = Factory.INSTANCE.createGameClock().getClock();
        RankingAnalytics analytics = Factory.INSTANCE.createAnalytics(this.context);
        ErrorNotifier notifier = Factory.INSTANCE.getErrorNotifier();
        // The cast to T is unchecked, so the ranking view model is returned whatever class was
        // requested.
        return (T) new InProgressRankingViewModel(findRanking, showInfoPointsButtonAnimationService, clock, analytics, notifier);
    }
}
