package com.drabenex.preguntados.questionfactory.config.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.questionfactory.config.domain.actions.FetchQuestionFactoryConfig;
import com.drabenex.preguntados.questionfactory.config.domain.actions.GetQuestionFactoryConfig;
import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionfactory.config.infrastructure.repository.QuestionFactoryConfigRepository;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import e.b.a0;
import e.b.p0.d_2;

import f.f0.c.b_2;
import f.f0.d.m;
import f.x;

/**
 * Fetches the factory configuration and stores it in the repository. Only onCategoryIsSelected
 * publishes it to the LiveData.
 */
public final class SuggestQuestionSelectCategoryViewModel extends ViewModel {
    private final FetchQuestionFactoryConfig fetchQuestionFactoryConfig;

    private final QuestionFactoryConfigRepository questionFactoryConfigRepository;

    private final e.b.h0.a_2 subscriptions;

    private final LiveData<QuestionFactoryConfiguration> questionFactoryConfiguration;

    private final MutableLiveData<QuestionFactoryConfiguration> _mutableQuestionFactoryConfiguration;

    public final LiveData<QuestionFactoryConfiguration> getQuestionFactoryConfiguration() {
        return this.questionFactoryConfiguration;
    }

    /**
     * Runs in two steps: the fetch action yields a reader, and that reader's build() produces the
     * configuration to store. Work is added to subscriptions so onDetach can clear it.
     */
    public final void onViewCreated() {
        e.b.h0.b disposable = null;
        e.b.p0.a_2.a(d_2.a(SchedulerExtensionsKt.onDefaultSchedulers(this.fetchQuestionFactoryConfig.invoke()), null, new b_2() {
            @Override
            public Object invoke(Object value) {
                this.onResolved((GetQuestionFactoryConfig)value);
                return x.a;
            }

            public final void onResolved(GetQuestionFactoryConfig p1) {
                m.b(p1, "p1");
                SuggestQuestionSelectCategoryViewModel.this.resolveGetQuestionFactoryConfigSingleInstance(p1);
            }
        }, 1, null), this.subscriptions);
    }

    /**
     * Publishes whatever the repository holds at this moment, so it relies on onViewCreated having
     * stored the configuration first.
     */
    public final void onCategoryIsSelected() {
        e.b.p0.a_2.a(d_2.a(SchedulerExtensionsKt.onDefaultSchedulers(this.questionFactoryConfigRepository.get()), null, null, new b_2() {
            @Override
            public Object invoke(Object value) {
                this.postConfiguration((QuestionFactoryConfiguration)value);
                return x.a;
            }

            public final void postConfiguration(QuestionFactoryConfiguration it) {
                m.b(it, "it");
                // postValue may be called from any thread. Observers receive the value on the main
                // thread.
                SuggestQuestionSelectCategoryViewModel.this._mutableQuestionFactoryConfiguration.postValue(it);
            }
        }, 3, null), this.subscriptions);
    }

    /**
     * Clears subscriptions, which holds every piece of work started by this view model.
     */
    public final void onDetach() {
        this.subscriptions.a();
    }

    /**
     * Builds the configuration from the resolved reader and hands it to the repository when it
     * arrives.
     */
    private final void resolveGetQuestionFactoryConfigSingleInstance(GetQuestionFactoryConfig questionFactoryConfigSingleInstance) {
        a0<QuestionFactoryConfiguration> configurationSingle = questionFactoryConfigSingleInstance.build();
        m.a(configurationSingle, "questionFactoryConfigSingleInstance.build()");
        e.b.p0.a_2.a(d_2.a(SchedulerExtensionsKt.onDefaultSchedulers(configurationSingle), null, new b_2() {
            @Override
            public Object invoke(Object value) {
                this.onConfigurationLoaded((QuestionFactoryConfiguration)value);
                return x.a;
            }

            public final void onConfigurationLoaded(QuestionFactoryConfiguration it) {
                SuggestQuestionSelectCategoryViewModel.this.initQuestionFactoryConfig(it);
            }
        }, 1, null), this.subscriptions);
    }

    private final void initQuestionFactoryConfig(QuestionFactoryConfiguration it) {
        this.questionFactoryConfigRepository.put(it);
    }

    public SuggestQuestionSelectCategoryViewModel(FetchQuestionFactoryConfig fetchQuestionFactoryConfig, QuestionFactoryConfigRepository questionFactoryConfigRepository) {
        m.b(fetchQuestionFactoryConfig, "fetchQuestionFactoryConfig");
        m.b(questionFactoryConfigRepository, "questionFactoryConfigRepository");
        this.fetchQuestionFactoryConfig = fetchQuestionFactoryConfig;
        this.questionFactoryConfigRepository = questionFactoryConfigRepository;
        this.subscriptions = new e.b.h0.a_2();
        this._mutableQuestionFactoryConfiguration = new MutableLiveData<>();
        // Only the read-only LiveData view is exposed. Writes go through
        // _mutableQuestionFactoryConfiguration.
        this.questionFactoryConfiguration = this._mutableQuestionFactoryConfiguration;
    }
}
