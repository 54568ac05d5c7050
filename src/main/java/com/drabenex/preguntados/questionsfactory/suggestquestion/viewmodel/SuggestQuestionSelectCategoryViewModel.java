/*
 * Fetches the question-factory configuration and exposes it as LiveData. onViewCreated invokes
 * FetchQuestionFactoryConfig, flatMaps the result through FetchConfigFunction's build(), runs it
 * on the io scheduler and delivers it on the main thread. A success is posted to the LiveData; an
 * error goes to RxJavaPlugins as OnErrorNotImplementedException. Subscriptions are collected so
 * that onDetach can dispose them.
 */
package com.drabenex.preguntados.questionsfactory.suggestquestion.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.FetchQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

public final class SuggestQuestionSelectCategoryViewModel extends ViewModel {

    private final FetchQuestionFactoryConfig fetchQuestionFactoryConfig;
    /**
     * Holds every fetch started by onViewCreated until onDetach clears it.
     */
    private final CompositeDisposable subscriptions;

    /**
     * The writable holder stays private; callers get the same object typed as read-only LiveData.
     */
    private final MutableLiveData<QuestionFactoryConfiguration> _mutableQuestionFactoryConfiguration;

    private final LiveData<QuestionFactoryConfiguration> questionFactoryConfiguration;

    public SuggestQuestionSelectCategoryViewModel(FetchQuestionFactoryConfig fetchQuestionFactoryConfig) {
        Intrinsics.checkParameterIsNotNull(fetchQuestionFactoryConfig, "fetchQuestionFactoryConfig");
        this.fetchQuestionFactoryConfig = fetchQuestionFactoryConfig;
        subscriptions = new CompositeDisposable();
        _mutableQuestionFactoryConfiguration = new MutableLiveData<>();
        questionFactoryConfiguration = _mutableQuestionFactoryConfiguration;
    }

    private final void postQuestionFactoryConfiguration(QuestionFactoryConfiguration config) {
        // postValue can be called from any thread and delivers on the main thread; if several
        // values are posted before it runs, observers see only the last one.
        _mutableQuestionFactoryConfiguration.postValue(config);
    }

    public final LiveData<QuestionFactoryConfiguration> getQuestionFactoryConfiguration() {
        return questionFactoryConfiguration;
    }

    /**
     * clear() disposes pending fetches but keeps the container usable for later subscriptions.
     */
    public final void onDetach() {
        subscriptions.clear();
    }

    /**
     * Nothing here prevents overlap: each call starts a new fetch, so two view creations give two
     * requests, each posting its own result.
     */
    public final void onViewCreated() {
        Single<QuestionFactoryConfiguration> configurationSingle = fetchQuestionFactoryConfig
                .invoke()
                .flatMap(FetchConfigFunction.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(configurationSingle, "fetchQuestionFactoryConf…dSchedulers.mainThread())");
        // subscribeBy's default onError (RxKotlin's stub) is given explicitly: Java cannot call its $default form.
        DisposableKt.addTo(SubscribersKt.subscribeBy(configurationSingle, error -> {
            // With no global RxJava error handler installed, this goes to the thread's
            // uncaught-exception handler.
            RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
            return Unit.INSTANCE;
        }, new InitQuestionFactoryConfig(this)), subscriptions);
    }

    /**
     * Kotlin function-reference object bound to the view model as receiver; invoke forwards each
     * emitted configuration to postQuestionFactoryConfiguration. getName, getOwner and
     * getSignature only describe the reference for Kotlin reflection.
     */
    private final class InitQuestionFactoryConfig extends FunctionReference implements Function1 {
        InitQuestionFactoryConfig(SuggestQuestionSelectCategoryViewModel viewModel){
            super(1,viewModel);
        }

        @Override
        public final String getName(){
            return "initQuestionFactoryConfig";
        }

        @Override
        public final KDeclarationContainer getOwner(){
            return Reflection.getOrCreateKotlinClass(SuggestQuestionSelectCategoryViewModel.class);
        }

        @Override
        public final String getSignature() {
            return "initQuestionFactoryConfig(Lcom/drabenex/preguntados/questionsfactory/config/domain/model/QuestionFactoryConfiguration;)V";
        }

        public final void handleConfiguration(QuestionFactoryConfiguration configuration) {
            // Throws if the Single emits null, before anything is posted.
            Intrinsics.checkParameterIsNotNull(configuration, "p1");
            ((SuggestQuestionSelectCategoryViewModel) this.receiver).postQuestionFactoryConfiguration(configuration);
        }

        @Override
        public Object invoke(Object questionFactoryConfiguration) {
            handleConfiguration((QuestionFactoryConfiguration) questionFactoryConfiguration);
            return Unit.INSTANCE;
        }
    }
}
