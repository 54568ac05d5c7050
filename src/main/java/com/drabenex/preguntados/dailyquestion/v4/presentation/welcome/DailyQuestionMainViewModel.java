/*
 * Reads two feature toggles once, at construction. One is exposed as LiveData for the premium
 * option. The other gates the app rater. requestRater posts a show event only when the rater must
 * show and the rater toggle is on.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.apprater.presentation.ApplicationRater;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import kotlin.jvm.internal.Intrinsics;
public final class DailyQuestionMainViewModel extends ViewModel {
    private final ApplicationRater rater;
    private final SingleLiveEvent<Boolean> showRater;
    private final MutableLiveData<Boolean> isDailyQuestionPremiumEnabled;
    /**
     * Fixed at construction; later toggle changes are not seen by this instance.
     */
    private final boolean isRaterEnabled;

    public DailyQuestionMainViewModel(TogglesService togglesService, ApplicationRater applicationRater) {
        Intrinsics.checkParameterIsNotNull(togglesService, "togglesService");
        Intrinsics.checkParameterIsNotNull(applicationRater, "rater");
        this.rater = applicationRater;
        this.showRater = new SingleLiveEvent<>();
        this.isDailyQuestionPremiumEnabled = new MutableLiveData<>();

        // setValue needs the main thread, so this view model has to be created there.
        this.isDailyQuestionPremiumEnabled.setValue(togglesService.find("is_daily_question_golden_ticket_enabled", false).isEnabled());

        this.isRaterEnabled = togglesService.find("is_app_rater_enabled", false).isEnabled();
    }

    public final SingleLiveEvent<Boolean> getShowRater() {
        return this.showRater;
    }

    public final MutableLiveData<Boolean> isDailyQuestionPremiumEnabled() {
        return this.isDailyQuestionPremiumEnabled;
    }

    public final void requestRater() {
        ApplicationRater applicationRater = this.rater;
        // mustShow is evaluated on every request, even when the toggle is off, because it comes
        // first in the condition.
        if (applicationRater.mustShow() && this.isRaterEnabled) {
            // postValue allows calls from any thread; delivery happens on the main thread.
            this.showRater.postValue(Boolean.TRUE);
        }
    }
}
