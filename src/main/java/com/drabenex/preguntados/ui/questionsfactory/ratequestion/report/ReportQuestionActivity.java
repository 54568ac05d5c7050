/*
 * Lets the player report a question, reached from the rating screen with the question and selected
 * language passed as intent extras. It starts on ReportQuestionFragment, where picking a reason
 * either sends a report at once or, for OTHER, opens ReportQuestionCommentFragment, whose comment
 * is then sent with reason OTHER. Both paths build a ReportedQuestionDTO from the stored question
 * id and language and send it on a background task. On success that task tracks the report,
 * returns RESULT_OK to the caller and closes the screen. The toolbar OK action is routed here to
 * whichever of the two fragments is showing.
 */
package com.drabenex.preguntados.ui.questionsfactory.ratequestion.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.AmplitudeEvent;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.ReportedQuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionDisapprovalReason;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.utils.Utils;

public class ReportQuestionActivity extends BaseFragmentActivity implements ReportQuestionFragment.Callbacks, ReportQuestionCommentFragment.Callbacks {

    private static final String QUESTION_DTO_KEY = "mQuestion";
    private static final String SELECTED_LANGUAGE_KEY = "mSelectedLanguage";
    private static final String sWriteComentFragmetTag = "write_comment";
    protected PreguntadosDataSource mPreguntadosDataSource;
    protected QuestionDTO mQuestion;
    protected Language mSelectedLanguage;
    private PreguntadosAnalytics mPreguntadosAnalytics;

    /**
     * Only success is handled here. On failure the base task class deals with the exception and no
     * result is set, so the caller gets the default canceled result when this activity finishes.
     */
    private void sendReport(final ReportedQuestionDTO reportedQuestion) {
        AuthDialogErrorManagedAsyncTask<ReportQuestionActivity, Void> task = new AuthDialogErrorManagedAsyncTask<ReportQuestionActivity, Void>(getString(R.string.loading)) {
            @Override
            public void onPostExecute(ReportQuestionActivity activity, Void aVoid) {
                super.onPostExecute(activity, aVoid);

                // The launching intent itself is returned as the result data.
                Intent data = getIntent();
                PreguntadosAnalytics.trackContentRateQuestionFactory(activity, "report", mQuestion.getQuestionType(), reportedQuestion.getErrorType());
                setResult(Activity.RESULT_OK,data);
                finish();
            }

            @Override
            public Void doInBackground() {
                mPreguntadosDataSource.reportQuestion(reportedQuestion);
                return null;
            }
        };
        task.execute(this);
    }

    /**
     * Reads the extras written by getIntent; with no extras, both fields stay null.
     */
    private void loadQuestionFromIntent() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null) {
            mQuestion = (QuestionDTO) extras.getSerializable(QUESTION_DTO_KEY);
            mSelectedLanguage = (Language) extras.getSerializable(SELECTED_LANGUAGE_KEY);
        }
    }

    /**
     * Question and language go in under the same keys that loadQuestionFromIntent reads back.
     */
    public static Intent getIntent(Context context, QuestionDTO question, Language selectedLanguage) {
        return new Intent(context, ReportQuestionActivity.class)
                .putExtra(QUESTION_DTO_KEY, question)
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

    @Override
    public void onCommentWritten(String comment) {
        // On the comment path the reason is fixed to OTHER and the free text is sent along with
        // it.
        ReportedQuestionDTO reportedQuestion = new ReportedQuestionDTO();

        reportedQuestion.setId(mQuestion.getId());
        reportedQuestion.setLanguage(mSelectedLanguage);
        reportedQuestion.setErrorType(QuestionDisapprovalReason.OTHER);
        reportedQuestion.setComment(comment);
        sendReport(reportedQuestion);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreguntadosAnalytics = new PreguntadosAnalytics(this);
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        loadQuestionFromIntent();
    }

    @Override
    public void onOptionOK() {
        Fragment f = getCurrentFragment();
        // The tag tells the two fragments apart: write_comment means the comment fragment is on
        // top, and anything else is treated as the reason list.
        if (f.getTag().equals(sWriteComentFragmetTag)) {
            ((ReportQuestionCommentFragment) f).questionsFactoryOkButtonClicked();
        } else {
            ((ReportQuestionFragment) f).questionsFactoryOkButton();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation hides the keyboard and then behaves like back.
                Utils.hideKeyboard(getApplicationContext());
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onQuestionReported(QuestionDisapprovalReason errorType) {
        ReportedQuestionDTO reportedQuestion = new ReportedQuestionDTO();

        reportedQuestion.setId(mQuestion.getId());
        reportedQuestion.setLanguage(mSelectedLanguage);
        reportedQuestion.setErrorType(errorType);

        // The report is sent asynchronously, so the navigation event below is tracked right away
        // without waiting for the result. Its code is derived from the name of the enum constant.
        sendReport(reportedQuestion);

        mPreguntadosAnalytics.trackSamplingNavigationReportQuestion(AmplitudeEvent.getReportCode(errorType.name()));

    }

    @Override
    public void onWriteComment() {

        // Adds the comment fragment under the tag that onOptionOK checks.
        addFragment(ReportQuestionCommentFragment.getNewFragment(), sWriteComentFragmetTag, true);
    }
}
