/*
 * Loads the question factory configuration when the screen is created and posts it to LiveData
 * after a category is chosen. onViewCreated runs the fetch action, builds a configuration from the
 * GetQuestionFactoryConfig it yields, and stores that in the repository. onCategoryIsSelected
 * reads the repository back and posts any value it finds. A read that runs before the store
 * completes may find nothing, and then nothing is posted. Every subscription joins one
 * CompositeDisposable, which onDetach clears.
 */
package com.drabenex.preguntados.questionfactory.config.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.questionfactory.config.domain.actions.FetchQuestionFactoryConfig;
import com.drabenex.preguntados.questionfactory.config.domain.actions.GetQuestionFactoryConfig;
import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionfactory.config.infrastructure.repository.QuestionFactoryConfigRepository;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SuggestQuestionSelectCategoryViewModel extends ViewModel {
    private final FetchQuestionFactoryConfig fetchQuestionFactoryConfig;

    private final QuestionFactoryConfigRepository questionFactoryConfigRepository;

    /**
     * Collects every subscription the view model starts, so that one clear call disposes all of
     * them.
     */
    private final CompositeDisposable subscriptions;

    /**
     * RxKotlin's defaults for the handlers that the calls below leave out (its subscribeBy$default
     * forms are synthetic, which javac can't call): an error goes to RxJavaPlugins as not handled.
     */
    private static final Function1<Throwable, Unit> DEFAULT_ON_ERROR = error -> {
        RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
        return Unit.INSTANCE;
    };
    /**
     * Completion needs no action, so this handler only returns Unit.
     */
    private static final Function0<Unit> DEFAULT_ON_COMPLETE = () -> Unit.INSTANCE;

    /**
     * Points at the same object as _mutableQuestionFactoryConfiguration, so observers of this
     * read-only view see every value posted there.
     */
    private final LiveData<QuestionFactoryConfiguration> questionFactoryConfiguration;

    private final MutableLiveData<QuestionFactoryConfiguration> _mutableQuestionFactoryConfiguration;

    public final LiveData<QuestionFactoryConfiguration> getQuestionFactoryConfiguration() {
        return this.questionFactoryConfiguration;
    }

    public final void onViewCreated() {
        Disposable disposable = null;
        // onDefaultSchedulers applies the project's scheduler choice before subscribing. A failed
        // fetch goes to DEFAULT_ON_ERROR, and a successful one passes the GetQuestionFactoryConfig
        // on to be built.
        DisposableKt.addTo(SubscribersKt.subscribeBy(SchedulerExtensionsKt.onDefaultSchedulers(this.fetchQuestionFactoryConfig.invoke()), DEFAULT_ON_ERROR, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.onResolved((GetQuestionFactoryConfig)value);
                return Unit.INSTANCE;
            }

            public final void onResolved(GetQuestionFactoryConfig config) {
                Intrinsics.checkParameterIsNotNull(config, "p1");
                SuggestQuestionSelectCategoryViewModel.this.resolveGetQuestionFactoryConfigSingleInstance(config);
            }
        }), this.subscriptions);
    }

    public final void onCategoryIsSelected() {
        // The read is a Maybe, so it takes three handlers. Errors go to DEFAULT_ON_ERROR, an empty
        // repository completes with no action, and a stored value is posted.
        DisposableKt.addTo(SubscribersKt.subscribeBy(SchedulerExtensionsKt.onDefaultSchedulers(this.questionFactoryConfigRepository.get()), DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.postConfiguration((QuestionFactoryConfiguration)value);
                return Unit.INSTANCE;
            }

            public final void postConfiguration(QuestionFactoryConfiguration it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // postValue can be called from any thread, and observers get the value on the main
                // thread. If several values are posted before that happens, only the last one is
                // delivered.
                SuggestQuestionSelectCategoryViewModel.this._mutableQuestionFactoryConfiguration.postValue(it);
            }
        }), this.subscriptions);
    }

    public final void onDetach() {
        // clear disposes all subscriptions but keeps the container usable, so onViewCreated can
        // start new ones afterwards.
        this.subscriptions.clear();
    }

    private final void resolveGetQuestionFactoryConfigSingleInstance(GetQuestionFactoryConfig questionFactoryConfigSingleInstance) {
        // The configuration is built only after the fetch has resolved. This is a second
        // subscription on the default schedulers.
        Single<QuestionFactoryConfiguration> configurationSingle = questionFactoryConfigSingleInstance.build();
        Intrinsics.checkExpressionValueIsNotNull(configurationSingle, "questionFactoryConfigSingleInstance.build()");
        DisposableKt.addTo(SubscribersKt.subscribeBy(SchedulerExtensionsKt.onDefaultSchedulers(configurationSingle), DEFAULT_ON_ERROR, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.onConfigurationLoaded((QuestionFactoryConfiguration)value);
                return Unit.INSTANCE;
            }

            public final void onConfigurationLoaded(QuestionFactoryConfiguration it) {
                // A built configuration goes straight to the store. A build error goes to
                // DEFAULT_ON_ERROR and leaves the repository unchanged.
                SuggestQuestionSelectCategoryViewModel.this.initQuestionFactoryConfig(it);
            }
        }), this.subscriptions);
    }

    private final void initQuestionFactoryConfig(QuestionFactoryConfiguration it) {
        // The put is subscribed without onDefaultSchedulers, so it runs on whichever thread
        // delivers the built configuration.
        DisposableKt.addTo(SubscribersKt.subscribeBy(this.questionFactoryConfigRepository.put(it), DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE), this.subscriptions);
    }

    public SuggestQuestionSelectCategoryViewModel(FetchQuestionFactoryConfig fetchQuestionFactoryConfig, QuestionFactoryConfigRepository questionFactoryConfigRepository) {
        // Both dependencies are required, and a null argument fails at once with an exception that
        // names the parameter.
        Intrinsics.checkParameterIsNotNull(fetchQuestionFactoryConfig, "fetchQuestionFactoryConfig");
        Intrinsics.checkParameterIsNotNull(questionFactoryConfigRepository, "questionFactoryConfigRepository");
        this.fetchQuestionFactoryConfig = fetchQuestionFactoryConfig;
        this.questionFactoryConfigRepository = questionFactoryConfigRepository;
        this.subscriptions = new CompositeDisposable();
        this._mutableQuestionFactoryConfiguration = new MutableLiveData<>();
        this.questionFactoryConfiguration = this._mutableQuestionFactoryConfiguration;
    }
}
