/*
 * Hosts the question-rating screen. On creation it builds a presenter around the toggle-backed A/B
 * service, and through the View methods the presenter picks either the new or the classic answer
 * fragment as main content. Votes that fragments report through RateQuestionCallbacks are sent to
 * the data source on a background task, and the given ISendTaskListener learns whether sending
 * finished or failed. Reporting a question launches ReportQuestionActivity for a result under
 * request code 123, and its outcome reaches the current fragment the same way. After a vote
 * animation the content is replaced by a freshly chosen fragment.
 */
package com.drabenex.preguntados.ui.questionsfactory.ratequestion.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.QuestionRatingDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.Vote;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.ISendTaskListener;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.RateQuestionCallbacks;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.infrastructure.RateQuestionWithImageABModule;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.infrastructure.RateQuestionWithImageABTestService;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.report.ReportQuestionActivity;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.view.NewRateQuestionAnswerFragment;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.view.RateQuestionAnswerFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

public class RateQuestionActivity extends BaseFragmentActivity implements RateQuestionCallbacks, RateQuestionContract.View {

    private static final String FRAGMENT_ANSWER_TAG = "answer_fragment_tag";
    protected PreguntadosDataSource mPreguntadosDataSource;
    protected RateQuestionWithImageABTestService rateQuestionWithImageABTestService;
    private RateQuestionPresenter presenter;

    /**
     * Runs the send off the main thread behind a loading message. The task is handed this activity
     * and passes it back to the callbacks below.
     */
    private void sendQuestionRating(final QuestionRatingDTO questionRating, final ISendTaskListener listener) {

        new AuthDialogErrorManagedAsyncTask<RateQuestionActivity, Void>(getString(R.string.loading)) {

            @Override
            public Void doInBackground() throws Exception {
                mPreguntadosDataSource.sendQuestionRating(questionRating);
                return null;
            }


            // On failure the base class handles the exception first, and then the listener learns
            // the vote was not sent.
            @Override
            public void onException(RateQuestionActivity activity, Exception e) {
                super.onException(activity, e);
                listener.onFailedSending();
            }

            @Override
            protected void onPostExecute(RateQuestionActivity activity, Void aVoid) {
                super.onPostExecute(activity, aVoid);
                listener.onFinishedSending();
                // Any vote other than POSITIVE is tracked as "dislike".
                String voteName = questionRating.getVote().equals(Vote.POSITIVE) ? "like" : "dislike";
                PreguntadosAnalytics.trackContentRateQuestionFactory(getApplicationContext(), voteName, questionRating.getQuestionType(), null);


            }

        }.execute(this);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, RateQuestionActivity.class);
    }

    @Override
    public Fragment createMainFragment() {
        return presenter.loadRateQuestionView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 matches the request code used in onReportQuestionButtonPressed, so only report
        // results are handled. RESULT_OK tells the fragment the send finished; any other code,
        // including the default canceled result when the user backs out of the report screen,
        // tells it the send failed. Fragments that do not implement ISendTaskListener are left
        // alone.
        if (requestCode == 123) {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof ISendTaskListener) {
                if (resultCode == RESULT_OK) {
                    ((ISendTaskListener) currentFragment).onFinishedSending();
                } else {
                    ((ISendTaskListener) currentFragment).onFailedSending();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // When the shown fragment carries the answer tag, back closes the activity outright. Any
        // other fragment, including one with no tag, gets the default back handling.
        String fragmentTag = getCurrentFragment().getTag();
        if (fragmentTag != null && fragmentTag.compareTo(FRAGMENT_ANSWER_TAG) == 0)
            finish();
        else
            super.onBackPressed();


    }

    @Override
    public void onChangeStatusBarColor(int color) {
        // color is a resource id that is resolved to an actual color here; with no window the call
        // does nothing.
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(getResources().getColor(color));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // presenter is assigned before super.onCreate because createMainFragment reads it, so it
        // is already set if the base class builds the main fragment during its own creation.
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        rateQuestionWithImageABTestService = RateQuestionWithImageABModule.Companion.abTestService();
        presenter = new RateQuestionPresenter(this, rateQuestionWithImageABTestService);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onExitButtonPressed() {
        finish();
    }

    @Override
    public void onQuestionVoted(final QuestionRatingDTO questionRatingDTO, final ISendTaskListener listener) {
        sendQuestionRating(questionRatingDTO, listener);
    }

    @Override
    public void onReportQuestionButtonPressed(QuestionDTO question, Language selectedLanguage) {
        startActivityForResult(ReportQuestionActivity.getIntent(this, question, selectedLanguage), 123);
    }

    @Override
    public void onVoteButtonAnimationEnd() {

        // Restores the default status bar color, then swaps in a new main fragment. Because
        // createMainFragment asks the presenter again, the toggle is re-read and may pick a
        // different fragment than before.
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(getResources().getColor(R.color.aqua_dark));
        }
        replaceContent(createMainFragment(), false);
    }

    @Override
    public Fragment showNewRateQuestionFragment() {
        return NewRateQuestionAnswerFragment.getNewFragment();
    }

    @Override
    public Fragment showRateQuestionFragment() {
        return RateQuestionAnswerFragment.getNewFragment();
    }
}
