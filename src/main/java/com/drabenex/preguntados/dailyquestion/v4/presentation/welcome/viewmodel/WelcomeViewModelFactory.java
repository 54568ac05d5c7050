/*
 * Builds WelcomeViewModel instances for a ViewModelProvider, wiring each dependency through
 * DailyQuestionFactory with the held activity and session configuration. Each create call builds
 * new services, a LocalClock and a SharedPreferencesPlayForVideoRewardState. That state's ad space
 * is a rewarded fullscreen space configured with the daily_question placement.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.viewmodel;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.preguntados.dailyquestion.v4.core.action.PlayDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.DailyQuestionFactory;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.LocalClock;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.SessionConfiguration;

import kotlin.jvm.internal.Intrinsics;
public final class WelcomeViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Activity activity;
    private final SessionConfiguration configuration;

    public WelcomeViewModelFactory(Activity activity, SessionConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        this.activity = activity;
        this.configuration = configuration;
    }

    private final AdSpace createAdSpace() {
        // The activity is cast to ComponentActivity, so the factory must be given one; otherwise
        // the cast throws ClassCastException when create runs.
        return AdSpaceExtensionsKt.fullscreenAdSpace(
                (ComponentActivity) activity,
                "rewarded_general",
                DailyQuestionPlacementConfigurator.INSTANCE);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is checked for null but otherwise ignored, and the result is always a
        // WelcomeViewModel cast to T. The same configuration reaches the question services and the
        // reward state, where it decides the pro-version check.
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        return (T) new WelcomeViewModel(
                DailyQuestionFactory.INSTANCE.createFindDailyQuestion(activity, configuration),
                new PlayDailyQuestion(DailyQuestionFactory.INSTANCE.createDailyQuestionService(activity, configuration)),
                DailyQuestionFactory.INSTANCE.createReplayDailyQuestion(activity, configuration),
                DailyQuestionFactory.INSTANCE.createAnalytics(activity),
                DailyQuestionFactory.INSTANCE.createEconomyService(),
                new LocalClock(), new SharedPreferencesPlayForVideoRewardState(activity, configuration, this.createAdSpace()));
    }
}
