/*
 * Builds CollectViewModel, taking its reward actions, play repository, analytics and event bus
 * from DailyQuestionFactory, a new DailyQuestionEconomyService, and an app rater from
 * AppRaterFactory. All are tied to the context and session configuration given to the constructor.
 * create ignores the requested class and always returns a CollectViewModel, so ask it only for
 * that type; any other class fails with ClassCastException at the caller.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.collect.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.apprater.intrastructure.factory.AppRaterFactory;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.DailyQuestionFactory;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.service.DailyQuestionEconomyService;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CollectViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;
    private final SessionConfiguration configuration;

    public CollectViewModelFactory(@NotNull Context context, @NotNull SessionConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        this.context = context;
        this.configuration = configuration;
    }

    @NotNull
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Each call builds fresh actions and services; ViewModelProvider keeps the created
        // instance for its owner, so this runs once per owner scope rather than on every lookup.
        return (T) new CollectViewModel(DailyQuestionFactory.INSTANCE.createCollectFreeReward(this.context, this.configuration), DailyQuestionFactory.INSTANCE.createCollectPremiumReward(this.context, this.configuration), new DailyQuestionEconomyService(), DailyQuestionFactory.INSTANCE.getLastPlayTypeRepository(), DailyQuestionFactory.INSTANCE.createAnalytics(this.context), DailyQuestionFactory.INSTANCE.createEventBus(), AppRaterFactory.create(this.context));
    }
}
