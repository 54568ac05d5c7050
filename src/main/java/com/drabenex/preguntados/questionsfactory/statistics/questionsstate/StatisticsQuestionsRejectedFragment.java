/*
 * Lists the user's disapproved questions through the base list fragment and lets the user open one
 * for editing. Editing needs the question-factory configuration. The first click on a rejected
 * question fetches it, maps it with GetQuestionFactoryConfig.build, caches it in mConfig and then
 * calls the host's onEditRejectedQuestion; later clicks reuse the cache. The cache is written to
 * and read back from the instance state. The fetch subscription is held in a CompositeDisposable
 * that is created in onViewCreated and cleared in onDestroy.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.config.domain.actions.FetchQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.domain.actions.GetQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.factory.QuestionFactoryConfigComponentsCreator;
import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationStatus;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItem;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItemQuestionRejected;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.disposables.CompositeDisposable;

public class StatisticsQuestionsRejectedFragment extends BaseStatisticsQuestionsListFragment<StatisticsQuestionsRejectedFragment.Callbacks> {

    private static final String CONFIG_KEY = "config";

    /**
     * Null until the first fetch succeeds or a saved value is restored; onRejectedQuestionClick
     * uses null to decide whether to fetch.
     */
    QuestionFactoryConfiguration mConfig;

    private FetchQuestionFactoryConfig fetchQuestionFactoryConfig;
    private CompositeDisposable compositeDisposable;

    /**
     * Called only with a non-null bundle; if no config had been cached before saving, this
     * restores null and the next click fetches again.
     */
    private void restoreConfig(Bundle savedInstanceState) {
        mConfig = (QuestionFactoryConfiguration) savedInstanceState.getSerializable(CONFIG_KEY);
    }

    /**
     * Runs on the schedulers from RXUtils.applySingleSchedulers and is added to
     * compositeDisposable, so it relies on onViewCreated having run; a failure in either the fetch
     * or the mapping shows the generic error toast.
     */
    private void fetchConfigAndEdit(UserFactoryTranslationStatDTO question) {
        compositeDisposable.add(fetchQuestionFactoryConfig.invoke()
                .flatMap(GetQuestionFactoryConfig::build)
                .compose(RXUtils.applySingleSchedulers())
                .subscribe(config -> onConfigFetched(question, config), (t -> showUnknownError())));
    }

    private void onConfigFetched(UserFactoryTranslationStatDTO question, QuestionFactoryConfiguration config) {
        mConfig = config;
        mCallbacks.onEditRejectedQuestion(config, question);
    }

    private void showUnknownError() {
        Toast.makeText(getContext(), getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
    }

    public static Fragment getNewFragment(TranslationOrigin questionType, int titleTextResource, int subTitleResource) {
        Fragment fragment = new StatisticsQuestionsRejectedFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("questionType", questionType);
        arguments.putInt("titleResourceId", titleTextResource);
        arguments.putInt("subtitleResourceId", subTitleResource);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Clicks on approved items do nothing in this list.
     */
    @Override
    protected void onApprovedQuestionClick(UserFactoryTranslationStatDTO question) {

    }

    @Override
    public Callbacks getDummyCallbacks() {
        // A no-op implementation of the single callback method.
        return (config, question) -> {
        };
    }

    @Override
    protected void onRejectedQuestionClick(UserFactoryTranslationStatDTO question) {
        if (mConfig == null) {
            fetchConfigAndEdit(question);
        } else {
            mCallbacks.onEditRejectedQuestion(mConfig, question);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restoreConfig(savedInstanceState);
        }
        fetchQuestionFactoryConfig = QuestionFactoryConfigComponentsCreator.createFetchQuestionFactoryConfigAction(getContext());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes a fetch still in flight so its result does not reach a destroyed
        // fragment.
        compositeDisposable.clear();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null, and restoreConfig then reads null back.
        outState.putSerializable(CONFIG_KEY, mConfig);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    protected TranslationStatus getTranslationStatus() {
        // Selects disapproved questions as the status the base list loads.
        return TranslationStatus.DISAPPROVED;
    }

    /**
     * Reloads the list through the base class's loadQuestions.
     */
    public void refreshList() {
        loadQuestions();
    }

    @Override
    protected StatisticsItem createItem(UserFactoryTranslationStatDTO question) {
        // Each loaded question is wrapped as a rejected-question list item.
        return new StatisticsItemQuestionRejected(question);
    }

    public interface Callbacks {
        void onEditRejectedQuestion(QuestionFactoryConfiguration configuration, UserFactoryTranslationStatDTO question);
    }
}
