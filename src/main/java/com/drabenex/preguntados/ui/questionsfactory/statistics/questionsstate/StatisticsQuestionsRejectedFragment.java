/*
 * Lists the user's disapproved questions and opens a rejected one for editing. The inherited list
 * code gets the DISAPPROVED status and one StatisticsItemQuestionRejected per entry.
 * onQuestionRejected passes the question to the host's onEditRejectedQuestion together with a
 * QuestionFactoryConfiguration. That configuration is fetched once through an Rx chain, kept in
 * mConfig, written to the saved state and restored in onCreate, so later edits and recreated
 * fragments reuse it instead of loading again.
 */
package com.drabenex.preguntados.ui.questionsfactory.statistics.questionsstate;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionfactory.config.infrastructure.QuestionFactoryConfigInstanceProvider;
import com.drabenex.preguntados.ui.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.ui.questionsfactory.statistics.enums.TranslationStatus;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItem;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItemQuestionRejected;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.disposables.CompositeDisposable;

public class StatisticsQuestionsRejectedFragment extends BaseStatisticsQuestionsListFragment<StatisticsQuestionsRejectedFragment.Callbacks> {

    private static final String CONFIG_KEY = "config";
    /**
     * Cached configuration; null until the first load finishes or a saved state restores it.
     */
    QuestionFactoryConfiguration mConfig;
    /**
     * Holds the config-load subscription; created in onViewCreated and cleared in onDestroy.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected StatisticsItem createStatisticsItem(UserFactoryTranslationStatDTO questionStats) {
        return new StatisticsItemQuestionRejected(questionStats);
    }

    @Override
    protected TranslationStatus getStatus() {
        return TranslationStatus.DISAPPROVED;
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return (configuration, question) -> {};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has a saved state, so a new one starts with mConfig null.
        if(savedInstanceState != null){
            restoreConfig(savedInstanceState);
        }
    }

    private void restoreConfig(Bundle savedInstanceState) {
        mConfig = (QuestionFactoryConfiguration) savedInstanceState.getSerializable(CONFIG_KEY);
    }

    /**
     * Left empty: approving has no effect in this list.
     */
    @Override
    protected void onQuestionApproved(UserFactoryTranslationStatDTO question) {

    }

    @Override
    protected void onQuestionRejected(UserFactoryTranslationStatDTO question) {
        // Example: the first call finds mConfig null and loads it; once saveConfigAndEdit has
        // stored it, later calls go straight to the callback.
        if(mConfig == null)
            loadConfigAndEdit(question);
        else
            mCallbacks.onEditRejectedQuestion(mConfig, question);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes mConfig even when it is null; restoreConfig then reads back null and the next
        // edit loads again.
        outState.putSerializable(CONFIG_KEY, mConfig);
    }

    private void loadConfigAndEdit(UserFactoryTranslationStatDTO question) {
        // provide yields an object whose build() gives the configuration, and flatMap chains the
        // two; the scheduler helper sets the threads. On success the config is cached and the edit
        // opens, and any error shows a toast.
        compositeDisposable.add(QuestionFactoryConfigInstanceProvider
                .provide()
                .flatMap(configuration -> configuration.build())
                .compose(RXUtils.applySingleSchedulers())
                .subscribe(configuration -> saveConfigAndEdit(question, configuration), throwable -> showErrorMessage()));
    }

    private void showErrorMessage() {
        Toast.makeText(getContext(), getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
    }

    private void saveConfigAndEdit(UserFactoryTranslationStatDTO question, QuestionFactoryConfiguration configuration) {
        // Stored before the callback so a second edit skips the load.
        mConfig = configuration;
        mCallbacks.onEditRejectedQuestion(configuration,question);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Public entry to reload the list through the inherited loadQuestions.
     */
    public void refreshList() {
        loadQuestions();
    }

    /**
     * Arguments go under the literal keys questionType, titleResourceId and subtitleResourceId, so
     * any code reading them must use the same spelling.
     */
    public static Fragment getNewFragment(TranslationOrigin type, int titleResourceId, int subTitleResourceId) {
        Fragment fragment = new StatisticsQuestionsRejectedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("questionType", type);
        bundle.putInt("titleResourceId", titleResourceId);
        bundle.putInt("subtitleResourceId", subTitleResourceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface Callbacks {
        void onEditRejectedQuestion(QuestionFactoryConfiguration config, UserFactoryTranslationStatDTO question);
    }
}
