/*
 * Builds the daily question view model for ViewModelProvider and wires it to collaborators made
 * from the given context and session configuration. Each create call makes fresh use cases,
 * analytics and economy service through DailyQuestionFactory's shared instance. It also makes a
 * LocalClock and a SharedPreferences-backed video reward state that receives the ad space as well.
 * Nothing is cached between calls.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.fragments.free.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.DailyQuestionFactory;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.LocalClock;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.video.SharedPreferencesPlayForVideoRewardState;

public final class DailyQuestionFreeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;
    private final SessionConfiguration configuration;
    private final AdSpace adSpace;

    public DailyQuestionFreeViewModelFactory(Context context, SessionConfiguration configuration, AdSpace adSpace) {
        this.context = context;
        this.configuration = configuration;
        this.adSpace = adSpace;
    }

    /**
     * modelClass is not consulted: every call returns a new DailyQuestionFreeViewModel under an
     * unchecked cast to T.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new DailyQuestionFreeViewModel(
                DailyQuestionFactory.INSTANCE.createFindDailyQuestion(context, configuration),
                DailyQuestionFactory.INSTANCE.createPlayDailyQuestion(context, configuration),
                DailyQuestionFactory.INSTANCE.createReplayDailyQuestion(context, configuration),
                DailyQuestionFactory.INSTANCE.createAnalytics(context),
                DailyQuestionFactory.INSTANCE.createEconomyService(),
                new LocalClock(),
                new SharedPreferencesPlayForVideoRewardState(context, configuration, adSpace)
        );
    }
}
