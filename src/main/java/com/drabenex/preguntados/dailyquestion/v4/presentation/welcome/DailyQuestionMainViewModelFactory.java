/*
 * Creates DailyQuestionMainViewModel with the shared toggles service and an app rater built from
 * the stored context.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.apprater.intrastructure.factory.AppRaterFactory;
import com.drabenex.preguntados.toggles.TogglesModule;

import kotlin.jvm.internal.Intrinsics;
public final class DailyQuestionMainViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;

    public DailyQuestionMainViewModelFactory(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Only modelClass is null-checked; each call returns a new DailyQuestionMainViewModel cast to
     * T, whatever class is requested.
     */
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        return (T) new DailyQuestionMainViewModel(TogglesModule.Companion.getTogglesService(), AppRaterFactory.create(this.context));
    }
}
