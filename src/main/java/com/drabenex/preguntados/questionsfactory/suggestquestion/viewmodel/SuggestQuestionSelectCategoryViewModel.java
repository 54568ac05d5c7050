package com.drabenex.preguntados.questionsfactory.suggestquestion.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.FetchQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;

import k.a.c0;
import k.a.r0.e_2;

import m.f0.c.l_2;
import m.f0.d.e0;
import m.f0.d.j_2;
import m.f0.d.m_2;
import m.k0.d;
import m.y;

/**
 * Fetches the question factory configuration once per onViewCreated call and exposes it as
 * read-only LiveData.
 */
public final class SuggestQuestionSelectCategoryViewModel extends ViewModel {

    private final FetchQuestionFactoryConfig fetchQuestionFactoryConfig;
    private final k.a.j0.a subscriptions;

    private final MutableLiveData<QuestionFactoryConfiguration> _mutableQuestionFactoryConfiguration;

    private final LiveData<QuestionFactoryConfiguration> questionFactoryConfiguration;

    public SuggestQuestionSelectCategoryViewModel(FetchQuestionFactoryConfig fetchQuestionFactoryConfig) {
        m_2.c(fetchQuestionFactoryConfig, "fetchQuestionFactoryConfig");
        this.fetchQuestionFactoryConfig = fetchQuestionFactoryConfig;
        subscriptions = new k.a.j0.a();
        _mutableQuestionFactoryConfiguration = new MutableLiveData<>();
        // Same object as the mutable field, exposed under the read-only LiveData type so observers
        // cannot post to it.
        questionFactoryConfiguration = _mutableQuestionFactoryConfiguration;
    }

    private final void postQuestionFactoryConfiguration(QuestionFactoryConfiguration config) {
        // postValue may be called from any thread and delivers on the main thread. If several
        // values are posted before delivery, only the last one reaches observers.
        _mutableQuestionFactoryConfiguration.postValue(config);
    }

    public final LiveData<QuestionFactoryConfiguration> getQuestionFactoryConfiguration() {
        return questionFactoryConfiguration;
    }

    /**
     * Nothing in this class calls onDetach. The owner has to call it.
     */
    public final void onDetach() {
        subscriptions.d();
    }

    /**
     * Every call starts a new fetch, so recreating the fragment's view fetches again while this
     * view model is kept.
     */
    public final void onViewCreated() {
        c0 configurationSingle = fetchQuestionFactoryConfig
                .invoke()
                .t(FetchConfigFunction.INSTANCE)
                .P(k.a.s0.a.c())
                .F(k.a.i0.c.a.a());
        m_2.b(configurationSingle, "fetchQuestionFactoryConf…dSchedulers.mainThread())");
        k.a.r0.a.a(e_2.h(configurationSingle, null, new InitQuestionFactoryConfig(this), 1, null), subscriptions);
    }

    /**
     * Describes a reference to the method initQuestionFactoryConfig and forwards each received
     * configuration to the view model passed at construction.
     */
    private final class InitQuestionFactoryConfig extends j_2 implements l_2 {
        InitQuestionFactoryConfig(SuggestQuestionSelectCategoryViewModel viewModel){
            super(1,viewModel);
        }

        @Override
        public final String getName(){
            return "initQuestionFactoryConfig";
        }

        @Override
        public final d getOwner(){
            return e0.b(SuggestQuestionSelectCategoryViewModel.class);
        }

        @Override
        public final String getSignature() {
            return "initQuestionFactoryConfig(Lcom/drabenex/preguntados/questionsfactory/config/domain/model/QuestionFactoryConfiguration;)V";
        }

        public final void handleConfiguration(QuestionFactoryConfiguration p1) {
            m_2.c(p1, "p1");
            ((SuggestQuestionSelectCategoryViewModel) this.receiver).postQuestionFactoryConfiguration(p1);
        }

        @Override
        public Object invoke(Object questionFactoryConfiguration) {
            // The cast fails with ClassCastException if the value is not a
            // QuestionFactoryConfiguration.
            handleConfiguration((QuestionFactoryConfiguration) questionFactoryConfiguration);
            return y.a;
        }
    }
}
