package com.drabenex.preguntados.dailyquestion.v1.presentation.welcome.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ai;
import android.arch.lifecycle.z;

import c.b.ae;
import c.b.b.a_2;
import c.b.j.c_2;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.dailyquestion.v1.analytics.DailyQuestionAnalyticsContract;
import com.drabenex.preguntados.dailyquestion.v1.core.action.FindDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v1.core.domain.Summary;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import d.d.a.b_2;
import kotlin.jvm.internal.Intrinsics;
/**
 * Exposes the daily question summary and a one-shot error flag. Loading starts as soon as the
 * model is constructed.
 */
public final class WelcomeViewModel extends ai {
    private final DailyQuestionAnalyticsContract analytics;
    private final a_2 disposables;
    private final SingleLiveEvent<Boolean> dailyQuestionError;
    private final FindDailyQuestion findDailyQuestion;
    private final z<Summary> summary;

    public WelcomeViewModel(FindDailyQuestion findDailyQuestion, DailyQuestionAnalyticsContract analytics) {
        Intrinsics.checkParameterIsNotNull(findDailyQuestion, "findDailyQuestion");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        this.findDailyQuestion = findDailyQuestion;
        this.analytics = analytics;
        this.disposables = new a_2();
        this.dailyQuestionError = new SingleLiveEvent();
        this.summary = new z();
        // This runs last because the handlers post into the live data fields assigned above.
        loadDailyQuestion();
    }

    public final LiveData<Boolean> getDailyQuestionError() {
        return (LiveData) this.dailyQuestionError;
    }

    public final LiveData<Summary> getSummary() {
        return (LiveData) this.summary;
    }

    private final void loadDailyQuestion() {
        ae logOnError = SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.findDailyQuestion.invoke()));
        b_2 summaryHandler = new SummaryHandler(this);
        ErrorHandler errorHandler = new ErrorHandler(this);
        // The error handler is passed before the summary handler. Adding the subscription to
        // disposables lets clearing the model cancel it.
        c.b.j.a_2.a(c_2.a(logOnError, errorHandler, summaryHandler), this.disposables);
    }

    final void notifyError() {
        // postValue lets the handlers report from any thread. The value reaches observers on the
        // main thread.
        this.dailyQuestionError.postValue(Boolean.valueOf(true));
    }

    final void postSummary(Summary summary) {
        this.summary.postValue(summary);
    }

    public final void onPlay() {
        this.analytics.trackClickPlayButton();
    }

    // Disposes the pending subscriptions when the view model is cleared.
    @Override
    protected void a() {
        super.a();
        this.disposables.a();
    }
}
