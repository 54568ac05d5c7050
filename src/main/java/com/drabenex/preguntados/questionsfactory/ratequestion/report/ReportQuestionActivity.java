/*
 * Hosts the report-a-question flow. It reads the question and language from its launch intent and
 * shows the reason list fragment. When that fragment or the comment fragment reports back through
 * its callbacks, it builds a ReportedQuestionDTO. Both paths end in sendReport, which calls the
 * service off the main thread, tracks the rating and finishes with RESULT_OK. The toolbar OK
 * action is routed back to whichever of the two fragments is on top. onCreate must run before any
 * callback, since it sets the service, the tracker and the question that those paths read.
 */
package com.drabenex.preguntados.questionsfactory.ratequestion.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.AmplitudeEvent;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.service.QuestionsFactoryRetrofitService;
import com.drabenex.preguntados.questionsfactory.core.analytics.QuestionFactoryTracker;
import com.drabenex.preguntados.questionsfactory.di.QuestionFactoryServiceFactory;
import com.drabenex.preguntados.questionsfactory.dto.ReportQuestion;
import com.drabenex.preguntados.questionsfactory.dto.ReportedQuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionDisapprovalReason;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.questionsfactory.infrastructure.factory.QuestionsFactoryRetrofitServiceCreator;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.report.ReportQuestionCommentFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.utils.Utils;

public class ReportQuestionActivity extends BaseFragmentActivity implements ReportQuestionFragment.Callbacks, ReportQuestionCommentFragment.Callbacks {

    public static final String QUESTION_REPORTED_KEY = "questionReported";
    /**
     * Private, so only the static getIntent builder writes this extra, which loadExtras reads
     * back.
     */
    private static final String SELECTED_LANGUAGE_KEY = "mSelectedLanguage";
    /**
     * Tag given to the comment fragment in onWriteComment; onOptionOK compares against it to tell
     * which fragment is on top.
     */
    private static final String sWriteComentFragmetTag = "write_comment";

    protected ReportQuestion question;

    protected Language mSelectedLanguage;
    protected String questionType;
    protected QuestionsFactoryRetrofitService questionsFactoryRetrofitService;

    private QuestionFactoryTracker analytics;

    /**
     * Leaves question and mSelectedLanguage null when the intent has no extras; intents built by
     * getIntent(Context, ...) always carry both keys.
     */
    private void loadExtras() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            question = (ReportQuestion) extras.getSerializable(QUESTION_REPORTED_KEY);
            mSelectedLanguage = (Language) extras.getSerializable(SELECTED_LANGUAGE_KEY);
        }
    }


    /**
     * Runs the service call in doInBackground and only then, in onPostExecute, tracks the result
     * and closes the screen, so the activity stays open while the request is pending.
     */
    private void sendReport(final ReportedQuestionDTO reportedQuestion) {
        new AuthDialogErrorManagedAsyncTask<ReportQuestionActivity, Void>(getString(R.string.loading)) {

            @Override
            public Void doInBackground() {
                questionsFactoryRetrofitService.reportQuestion(reportedQuestion);
                return null;
            }

            @Override
            public void onPostExecute(ReportQuestionActivity reportQuestionActivity, Void result) {
                super.onPostExecute(reportQuestionActivity, result);

                Intent data = getIntent();

                // QuestionType.valueOf needs the question's type string to match a constant name
                // exactly, or it throws IllegalArgumentException.
                analytics.trackContentRateQuestionFactory("report", QuestionType.valueOf(question.getQuestionType()), reportedQuestion.getErrorType());

                // The caller learns of the report through RESULT_OK; the result data is the intent
                // returned by getIntent().
                setResult(RESULT_OK, data);
                finish();
            }
        }.execute(ReportQuestionActivity.this);

    }

    /**
     * Builds the launch intent; question and selectedLanguage travel as serializable extras under
     * the two keys that loadExtras reads.
     */
    public static Intent getIntent(final Context context, final ReportQuestion question, final Language selectedLanguage) {


        return new Intent(context, ReportQuestionActivity.class)
                .putExtra(QUESTION_REPORTED_KEY, question)
                .putExtra(SELECTED_LANGUAGE_KEY, selectedLanguage);
    }

    @Override
    public Fragment createMainFragment() {
        return ReportQuestionFragment.getNewFragment();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * Path taken after the user picked OTHER and wrote text. The reason is fixed to OTHER and the
     * comment is attached, unlike onQuestionReported, which sends no comment.
     */
    @Override
    public void onCommentWritten(String comment) {
        ReportedQuestionDTO reportedQuestion = new ReportedQuestionDTO();
        reportedQuestion.setId(question.getQuestionId());
        reportedQuestion.setLanguage(mSelectedLanguage);
        reportedQuestion.setErrorType(QuestionDisapprovalReason.OTHER);
        reportedQuestion.setComment(comment);

        sendReport(reportedQuestion);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Service and tracker are created before loadExtras, and all three happen before any
        // fragment callback can reach sendReport.
        analytics = QuestionFactoryServiceFactory.getTracker();
        questionsFactoryRetrofitService = QuestionsFactoryRetrofitServiceCreator.create(getApplicationContext());
        loadExtras();
    }

    @Override
    public void onOptionOK() {
        // A top fragment with the comment tag gets the comment OK handler; any other is cast to
        // ReportQuestionFragment, whose OK handler checks the chosen reason.
        final Fragment cf = getCurrentFragment();
        if (cf.getTag().equals(sWriteComentFragmetTag)) {
            ReportQuestionCommentFragment fragment = (ReportQuestionCommentFragment) cf;
            fragment.questionsFactoryOkButtonClicked();
        } else {
            ReportQuestionFragment fragment = (ReportQuestionFragment) cf;
            fragment.questionsFactoryOkButton();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int itemId = item.getItemId();

        switch (itemId) {
            case android.R.id.home:
                // The keyboard may still be open from the comment fragment, so it is hidden before
                // going back.
                Utils.hideKeyboard(getApplicationContext());
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onQuestionReported(QuestionDisapprovalReason reason) {

        ReportedQuestionDTO reportedQuestion = new ReportedQuestionDTO();
        reportedQuestion.setId(question.getQuestionId());
        reportedQuestion.setLanguage(mSelectedLanguage);
        reportedQuestion.setErrorType(reason);

        sendReport(reportedQuestion);

        // This event is sent right away, while the request started by sendReport is still running,
        // so it is recorded before the server answers.
        analytics.trackSamplingNavigationReportQuestion(AmplitudeEvent.getReportCode(reason.name()));

    }

    @Override
    public void onWriteComment() {
        // Adds the comment fragment under the tag that onOptionOK looks for.
        addFragment(ReportQuestionCommentFragment.getNewFragment(), sWriteComentFragmetTag, true);
    }
}
