/*
 * Exposes the question factory configuration and two warning flags to the UI. The constructor
 * starts all of the work: it fetches the config action, builds the configuration on the io
 * scheduler and posts it to a LiveData on the main thread, and it reads both warning flags from
 * the preferences repository into boolean fields. Every subscription goes into one
 * CompositeDisposable that onCleared disposes. The continue-button handlers write back to the
 * repository so that later loads read the warnings as dismissed.
 */
package com.drabenex.preguntados.questionsfactory.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.FetchQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.infrastructure.QuestionsFactorySharedPreferencesRepository;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

public final class QuestionFactoryViewModel extends ViewModel {
    /**
     * Writable side of the configuration LiveData; the same object is also stored in
     * questionFactoryConfiguration, so callers only get the read-only type.
     */
    private final MutableLiveData<QuestionFactoryConfiguration> _mutableQuestionFactoryConfiguration;
    private final FetchQuestionFactoryConfig fetchQuestionFactoryConfig;
    private final LiveData<QuestionFactoryConfiguration> questionFactoryConfiguration;
    private final QuestionsFactorySharedPreferencesRepository questionsFactoryPreferencesRepository;
    /**
     * Both warning flags stay false from construction until their asynchronous preference read
     * finishes, so a getter called before then returns false.
     */
    private boolean shouldShowRateQuestionWarning;
    private boolean shouldShowSuggestQuestionWarning;
    private final CompositeDisposable subscriptions;

    public QuestionFactoryViewModel(FetchQuestionFactoryConfig fetchQuestionFactoryConfig, QuestionsFactorySharedPreferencesRepository questionsFactoryPreferencesRepository) {
        this.fetchQuestionFactoryConfig = fetchQuestionFactoryConfig;
        this.questionsFactoryPreferencesRepository = questionsFactoryPreferencesRepository;
        this.subscriptions = new CompositeDisposable();
        MutableLiveData<QuestionFactoryConfiguration> mutableLiveData = new MutableLiveData<>();
        this._mutableQuestionFactoryConfiguration = mutableLiveData;
        this.questionFactoryConfiguration = mutableLiveData;
        // Fetches the config action, then flatMaps it through ConfigBuildMapper so that its build
        // Single runs next; the whole chain runs on io and delivers on the main thread.
        Single<QuestionFactoryConfiguration> observeOn = fetchQuestionFactoryConfig.invoke().flatMap(ConfigBuildMapper.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Errors go to an empty handler, so when the fetch or the build fails no value is posted
        // and observers of questionFactoryConfiguration receive nothing.
        DisposableKt.addTo(observeOn.subscribe(this::initQuestionFactoryConfig, throwable -> { }), this.subscriptions);
        // The warning flags are read from the preferences off the main thread
        DisposableKt.addTo(SchedulerExtensionsKt.onDefaultSchedulers(loadShouldShowRateWarning()).subscribe(shouldShow -> setShouldShowRateQuestionWarning(shouldShow)), this.subscriptions);
        DisposableKt.addTo(SchedulerExtensionsKt.onDefaultSchedulers(loadShouldShowSuggestWarning()).subscribe(shouldShow -> setShouldShowSuggestQuestionWarning(shouldShow)), this.subscriptions);
    }

    @Override
    protected void onCleared() {
        // Disposing before super stops any fetch or preference read that is still running from
        // calling back into this view model after it is cleared.
        this.subscriptions.dispose();
        super.onCleared();
    }

    private final void initQuestionFactoryConfig(QuestionFactoryConfiguration configuration) {
        // postValue queues the configuration for dispatch on the main thread to the active
        // observers of getQuestionFactoryConfiguration.
        this._mutableQuestionFactoryConfiguration.postValue(configuration);
    }

    public final void setShouldShowRateQuestionWarning(boolean shouldShowRateQuestionWarning) {
        this.shouldShowRateQuestionWarning = shouldShowRateQuestionWarning;
    }

    public final boolean getShouldShowRateQuestionWarning() {
        return this.shouldShowRateQuestionWarning;
    }

    public final void setShouldShowSuggestQuestionWarning(boolean shouldShowSuggestQuestionWarning) {
        this.shouldShowSuggestQuestionWarning = shouldShowSuggestQuestionWarning;
    }

    public final boolean getShouldShowSuggestQuestionWarning() {
        return this.shouldShowSuggestQuestionWarning;
    }

    /**
     * fromCallable defers the repository read until subscription, so it runs on the scheduler
     * chosen by the caller and not on the constructor's thread.
     */
    private final Single<Boolean> loadShouldShowRateWarning() {
        Single<Boolean> fromCallable = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public final Boolean call() {
                QuestionsFactorySharedPreferencesRepository questionsFactorySharedPreferencesRepository;
                questionsFactorySharedPreferencesRepository = QuestionFactoryViewModel.this.questionsFactoryPreferencesRepository;
                return Boolean.valueOf(questionsFactorySharedPreferencesRepository.needToShowRateQuestionWarning());
            }
        });
        return fromCallable;
    }

    /**
     * Same deferred read as loadShouldShowRateWarning, here for the suggest-question warning.
     */
    private final Single<Boolean> loadShouldShowSuggestWarning() {
        Single<Boolean> fromCallable = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public final Boolean call() {
                QuestionsFactorySharedPreferencesRepository questionsFactorySharedPreferencesRepository;
                questionsFactorySharedPreferencesRepository = QuestionFactoryViewModel.this.questionsFactoryPreferencesRepository;
                return Boolean.valueOf(questionsFactorySharedPreferencesRepository.needToShowSuggestQuestionWarning());
            }
        });
        return fromCallable;
    }

    public final LiveData<QuestionFactoryConfiguration> getQuestionFactoryConfiguration() {
        return this.questionFactoryConfiguration;
    }

    /**
     * Only the stored preference changes here; the in-memory flag returned by
     * getShouldShowRateQuestionWarning keeps its value until the setter is called or a new view
     * model reads it again.
     */
    public final void onClickShowRateQuestionWarningContinueButton() {
        this.questionsFactoryPreferencesRepository.setNoNeedToShowRateQuestionWarning();
    }

    /**
     * Same as the rate handler: persists the suggest warning as dismissed without changing
     * shouldShowSuggestQuestionWarning.
     */
    public final void onClickSuggestQuestionWarningContinueButton() {
        this.questionsFactoryPreferencesRepository.setNoNeedToShowSuggestQuestionWarning();
    }
}
