/*
 * Hosts the question-factory panel, a screen of four buttons that each open a separate activity.
 * The suggest and rate buttons first ask the view model whether a warning dialog is due. If it is,
 * they show that dialog, and its continue callback tells the view model about the click before
 * launching the activity. If it is not, they launch the activity straight away. Every button click
 * also sends an analytics event before anything else happens. The collaborators are built in
 * onCreate and the click listeners are set in onViewCreated, so the fragment must be created
 * before any click can arrive.
 */
package com.drabenex.preguntados.questionsfactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.questionsfactory.config.domain.actions.FetchQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.factory.QuestionFactoryConfigComponentsCreator;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.service.QuestionsFactoryRetrofitService;
import com.drabenex.preguntados.questionsfactory.infrastructure.factory.QuestionsFactoryRetrofitServiceCreator;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.RateQuestionWarningFragment;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.main.RateQuestionActivity;
import com.drabenex.preguntados.questionsfactory.statistics.StatisticsActivity;
import com.drabenex.preguntados.questionsfactory.suggestquestion.SuggestQuestionActivity;
import com.drabenex.preguntados.questionsfactory.suggestquestion.SuggestQuestionWarningFragment;
import com.drabenex.preguntados.questionsfactory.translatequestion.TranslateQuestionActivity;
import com.drabenex.preguntados.questionsfactory.viewmodel.QuestionFactoryViewModel;
import com.drabenex.preguntados.questionsfactory.viewmodel.QuestionFactoryViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;

public class QuestionsFactoryPanelFragment extends Fragment {

    private static final String UNDER_AGE_KEY = "under_age";
    private static final String SUGGEST_WARNING_CLOSED = "suggest_warning_closed";
    private static final String FIRST_SUGGEST_QUESTION_KEY = "firstSuggestQuestion";
    private static final String FIRST_RATE_KEY = "first_rate";
    private QuestionFactoryViewModel viewModel;
    private CompositeDisposable compositeDisposable;
    private boolean showSuggestQuestionWarning;
    private PreguntadosAnalytics mPreguntadosAnalytics;
    private QuestionsFactoryRetrofitService questionsFactoryRetrofitService;
    private FetchQuestionFactoryConfig fetchQuestionFactoryConfig;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the inflated view to the fragment
        // manager; passing true would add it to the container a second time.
        return inflater.inflate(R.layout.questions_factory_panel_fragment, container, false);
    }

    private void launchTranslateQuestion() {
        startActivity(TranslateQuestionActivity.getIntent(getContext()));
    }

    private void launchRateQuestion() {
        startActivity(RateQuestionActivity.getIntent(getContext()));
    }

    /**
     * Callers get a fresh instance with no arguments bundle, so the fragment needs no saved state
     * to rebuild itself.
     */
    public static Fragment getNewFragment() {
        return new QuestionsFactoryPanelFragment();
    }

    /**
     * Called through the suggest warning dialog's callback. The view model hears about the
     * continue click before the activity starts, so its next answer to
     * getShouldShowSuggestQuestionWarning can reflect that the warning was accepted.
     */
    public void onContinue() {
        viewModel.onClickSuggestQuestionWarningContinueButton();
        startActivity(SuggestQuestionActivity.getIntent(getContext()));
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Collaborators are built here and not in a constructor because getActivity and getContext
        // are only usable once the fragment is attached.
        viewModel = QuestionFactoryViewModelFactory.create(getActivity());
        compositeDisposable = new CompositeDisposable();
        mPreguntadosAnalytics = new PreguntadosAnalytics(getContext());
        questionsFactoryRetrofitService = QuestionsFactoryRetrofitServiceCreator.create(getContext());
        mPreguntadosAnalytics = new PreguntadosAnalytics(getContext());
        fetchQuestionFactoryConfig = QuestionFactoryConfigComponentsCreator.createFetchQuestionFactoryConfigAction(getContext());
    }

    /**
     * Tracks the rate event first, so it is recorded whether the warning dialog or the rate
     * activity follows.
     */
    public void onRateQuestionButtonClicked() {
        mPreguntadosAnalytics.trackSamplingViewQuestionFactoryRate();
        if (viewModel.getShouldShowRateQuestionWarning()) {
            // The dialog is looked up by tag so that a second tap reuses the instance already
            // known to the fragment manager instead of building another one.
            RateQuestionWarningFragment rateQuestionWarningFragment = (RateQuestionWarningFragment) getFragmentManager().findFragmentByTag("rate_question_warning_dialog");
            if (rateQuestionWarningFragment == null) rateQuestionWarningFragment = RateQuestionWarningFragment.newFragment();
            // For example, if the user taps twice while the dialog is open, the second lookup
            // finds the added dialog and this check skips showing it again. The callback is set
            // just before each show, so a dialog found but not added still leads to
            // onWarningFragmentContinue.
            if (!rateQuestionWarningFragment.isAdded()) {
                rateQuestionWarningFragment.setRateContinue(context -> onWarningFragmentContinue());
                rateQuestionWarningFragment.show(getFragmentManager(), "rate_question_warning_dialog");
            }
        } else {
            launchRateQuestion();
        }
    }

    public void onStatisticsButtonClicked() {
        mPreguntadosAnalytics.trackSamplingViewQuestionFactoryMyQuestions();
        startActivity(StatisticsActivity.getIntent(getContext()));
    }

    /**
     * Follows the same steps as the rate button, with its own tag, its own view-model flag and
     * onContinue as the dialog callback.
     */
    public void onSuggestQuestionButtonClicked() {
        mPreguntadosAnalytics.trackSamplingViewQuestionFactorySuggest();
        if (viewModel.getShouldShowSuggestQuestionWarning()) {
            SuggestQuestionWarningFragment suggestQuestionWarningFragment = (SuggestQuestionWarningFragment) getFragmentManager().findFragmentByTag("suggest_question_warning_dialog");
            if (suggestQuestionWarningFragment == null) suggestQuestionWarningFragment = SuggestQuestionWarningFragment.newFragment();
            if (!suggestQuestionWarningFragment.isAdded()) {
                suggestQuestionWarningFragment.setSuggestInterface(context -> onContinue());
                suggestQuestionWarningFragment.show(getFragmentManager(), "suggest_question_warning_dialog");
            }
        } else {
            // Without the warning, the suggest activity opens directly and the view model is not
            // told about any continue click.
            startActivity(SuggestQuestionActivity.getIntent(getContext()));
        }
    }

    public void onTranslateQuestionButtonClicked() {
        mPreguntadosAnalytics.trackSamplingViewQuestionFactoryTranslate();
        launchTranslateQuestion();
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are bound only after onCreateView has returned the inflated layout, so each of
        // the four ids must exist in that layout or findViewById returns null here.
        view.findViewById(R.id.questions_factory_panel_suggest_button).setOnClickListener(v -> onSuggestQuestionButtonClicked());
        view.findViewById(R.id.questions_factory_panel_rate_button).setOnClickListener(v -> onRateQuestionButtonClicked());
        view.findViewById(R.id.questions_factory_panel_translate_button).setOnClickListener(v -> onTranslateQuestionButtonClicked());
        view.findViewById(R.id.questions_factory_panel_stats_button).setOnClickListener(v -> onStatisticsButtonClicked());
    }

    /**
     * Runs when the rate warning's continue callback fires, and records the acceptance in the view
     * model before the rate screen opens.
     */
    public void onWarningFragmentContinue() {
        viewModel.onClickShowRateQuestionWarningContinueButton();
        launchRateQuestion();
    }

}
