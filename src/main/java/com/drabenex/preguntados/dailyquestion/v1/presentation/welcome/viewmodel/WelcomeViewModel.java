/*
 * Loads the daily question summary as soon as it is constructed and exposes the outcome as
 * LiveData. FindDailyQuestion's Single runs on the default schedulers with errors logged. A
 * success goes through SummaryHandler into summary, and a failure goes through ErrorHandler into
 * dailyQuestionError as true. The subscription is held in a CompositeDisposable and cleared in
 * onCleared, and onPlay only reports a click to analytics.
 */
package com.drabenex.preguntados.dailyquestion.v1.presentation.welcome.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.dailyquestion.v1.analytics.DailyQuestionAnalyticsContract;
import com.drabenex.preguntados.dailyquestion.v1.core.action.FindDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v1.core.domain.Summary;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
public final class WelcomeViewModel extends ViewModel {
    private final DailyQuestionAnalyticsContract analytics;
    /**
     * Holds the load subscription so it can be cleared with the view model.
     */
    private final CompositeDisposable disposables;
    private final SingleLiveEvent<Boolean> dailyQuestionError;
    private final FindDailyQuestion findDailyQuestion;
    private final MutableLiveData<Summary> summary;

    public WelcomeViewModel(FindDailyQuestion findDailyQuestion, DailyQuestionAnalyticsContract analytics) {
        Intrinsics.checkParameterIsNotNull(findDailyQuestion, "findDailyQuestion");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        this.findDailyQuestion = findDailyQuestion;
        this.analytics = analytics;
        this.disposables = new CompositeDisposable();
        this.dailyQuestionError = new SingleLiveEvent();
        this.summary = new MutableLiveData();
        // This must stay after every field assignment, since the load subscribes and may reference
        // disposables and the LiveData holders.
        loadDailyQuestion();
    }

    public final LiveData<Boolean> getDailyQuestionError() {
        return (LiveData) this.dailyQuestionError;
    }

    public final LiveData<Summary> getSummary() {
        return (LiveData) this.summary;
    }

    private final void loadDailyQuestion() {
        Single logOnError = SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.findDailyQuestion.invoke()));
        Function1 summaryHandler = new SummaryHandler(this);
        ErrorHandler errorHandler = new ErrorHandler(this);
        // Argument order matches RxKotlin's subscribeBy for Single, with onError first and
        // onSuccess second.
        DisposableKt.addTo(SubscribersKt.subscribeBy(logOnError, errorHandler, summaryHandler), this.disposables);
    }

    final void notifyError() {
        // postValue hands the value to the main thread, so this is usable from whatever thread the
        // Single finishes on.
        this.dailyQuestionError.postValue(Boolean.valueOf(true));
    }

    final void postSummary(Summary summary) {
        // Like notifyError, this goes through postValue, so it is called from the subscription
        // thread.
        this.summary.postValue(summary);
    }

    public final void onPlay() {
        this.analytics.trackClickPlayButton();
    }

    // Disposes the pending subscriptions when the view model is cleared.
    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every held subscription and leaves the container usable, so a load still
        // in flight no longer posts values.
        this.disposables.clear();
    }
}
