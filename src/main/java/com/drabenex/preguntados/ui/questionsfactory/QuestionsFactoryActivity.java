/*
 * Hosts the question-factory panel and turns its button callbacks into navigation to the suggest,
 * rate, translate and statistics screens. Rate and suggest first pass through warning dialogs,
 * shown or skipped according to boolean flags in two SharedPreferences files named after their
 * target activity classes. Translate loads a QuestionFactoryConfiguration asynchronously behind a
 * loading dialog. The same load runs when an incoming intent carries the translate redirection
 * extra, both at creation and on a new intent.
 */
package com.drabenex.preguntados.ui.questionsfactory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.deeplinking.DeepLinkParser;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionfactory.config.infrastructure.QuestionFactoryConfigInstanceProvider;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.RateQuestionWarningFragment;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.main.RateQuestionActivity;
import com.drabenex.preguntados.questionsfactory.statistics.StatisticsActivity;
import com.drabenex.preguntados.questionsfactory.suggestquestion.SuggestQuestionActivity;
import com.drabenex.preguntados.ui.questionsfactory.suggestquestion.SuggestQuestionWarningFragment;
import com.drabenex.preguntados.ui.questionsfactory.translatequestion.TranslateQuestionActivity;
import com.drabenex.preguntados.utils.ActivityUtils;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.disposables.CompositeDisposable;

public class QuestionsFactoryActivity extends BaseFragmentActivity implements QuestionsFactoryPanelFragment.Callbacks {
    private static final String FIRST_RATE_KEY = "first_rate";
    private static final String FIRST_SUGGEST_QUESTION_KEY = "firstSuggestQuestion";
    private static final String SUGGEST_WARNING_CLOSED = "suggest_warning_closed";
    private static final String UNDER_AGE_KEY = "under_age";
    /**
     * Created in onCreate before any subscription is added and cleared in onDestroy, so a pending
     * configuration load ends with the activity.
     */
    private CompositeDisposable compositeDisposable;
    private PreguntadosAnalytics mPreguntadosAnalytics;
    PreguntadosDataSource mPreguntadosDataSource;

    /**
     * One-shot flag: the first call sees the default true, writes false and returns true, and
     * later calls return false. apply updates the in-memory preferences at once, so an immediate
     * second call already reads false.
     */
    private static boolean consumeFirstRate(Context context) {
        // The file name is Class.toString(), that is "class " plus the fully qualified name, so
        // moving or renaming RateQuestionActivity changes the file and resets its stored flags.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(RateQuestionActivity.class.toString(), Context.MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("first_rate", true)) {
            return false;
        }
        sharedPreferences.edit().putBoolean("first_rate", false).apply();
        return true;
    }

    private static boolean consumeFirstSuggest(Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SuggestQuestionActivity.class.toString(), Context.MODE_PRIVATE);
        if (!sharedPreferences.getBoolean(FIRST_SUGGEST_QUESTION_KEY, true)) {
            return false;
        }
        sharedPreferences.edit().putBoolean(FIRST_SUGGEST_QUESTION_KEY, false).apply();
        return true;
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, QuestionsFactoryActivity.class);
    }

    /**
     * Defaults to true, so the rate warning keeps showing until setNoNeedToShowRateQuestionWarning
     * stores false.
     */
    private static boolean isRateUnderAge(Context context) {
        return context.getApplicationContext().getSharedPreferences(RateQuestionActivity.class.toString(), Context.MODE_PRIVATE).getBoolean("under_age", true);
    }

    /**
     * Returns true, the value that makes needToShowSuggestQuestionWarning show the warning, until
     * setNoNeedToShowSuggestQuestionWarning stores false.
     */
    private static boolean isSuggestWarningClosed(Context context) {
        return context.getApplicationContext().getSharedPreferences(SuggestQuestionActivity.class.toString(), Context.MODE_PRIVATE).getBoolean(SUGGEST_WARNING_CLOSED, true);
    }

    /**
     * The loading dialog shows on subscribe and hides in doFinally, which runs on success, error
     * or disposal. Success opens the translate screen with the built configuration, and an error
     * from provide or build shows the generic error toast.
     */
    private void loadTranslateQuestion() {
        this.compositeDisposable.add(QuestionFactoryConfigInstanceProvider.provide()
                .flatMap(config -> config.build())
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(disposable -> ActivityUtils.setShowLoadingDialog(this, true))
                .doFinally(() -> ActivityUtils.setShowLoadingDialog(this, false))
                .subscribe(configuration -> openTranslateQuestion(configuration), throwable -> showUnknownError()));
    }

    private void openRateQuestion() {
        startActivity(RateQuestionActivity.getIntent(this));
    }

    private void openTranslateQuestion(QuestionFactoryConfiguration questionFactoryConfiguration) {
        startActivity(TranslateQuestionActivity.getIntent(this, questionFactoryConfiguration));
    }

    private void showUnknownError() {
        Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
    }

    /**
     * Because of the short-circuit, consumeFirstRate runs and flips its flag on the first call,
     * and the under-age flag decides after that. Trace: the first click shows the warning, a
     * second click before continuing still shows it because under_age defaults true, and once
     * onWarningFragmentContinue stores false, clicks open the rate screen directly.
     */
    public static boolean needToShowRateQuestionWarning(Context context) {
        return consumeFirstRate(context) || isRateUnderAge(context);
    }

    /**
     * Same two-step rule as the rate warning, using firstSuggestQuestion and
     * suggest_warning_closed in the suggest activity's file; onContinue stores the false that
     * stops the warning.
     */
    public static boolean needToShowSuggestQuestionWarning(Context context) {
        return consumeFirstSuggest(context) || isSuggestWarningClosed(context);
    }

    public static void setNoNeedToShowRateQuestionWarning(Context context) {
        context.getApplicationContext().getSharedPreferences(RateQuestionActivity.class.toString(), Context.MODE_PRIVATE).edit().putBoolean("under_age", false).apply();
    }

    public static void setNoNeedToShowSuggestQuestionWarning(Context context) {
        context.getApplicationContext().getSharedPreferences(SuggestQuestionActivity.class.toString(), Context.MODE_PRIVATE).edit().putBoolean(SUGGEST_WARNING_CLOSED, false).apply();
    }

    private void handleRedirection(Intent intent) {
        Bundle extras = intent.getExtras();
        // containsKey is needed because getInt returns 0 for a missing key, so this check tells a
        // missing extra apart from a stored 0; other redirection values are ignored.
        if (extras != null && extras.containsKey("redirection") && extras.getInt("redirection") == DeepLinkParser.TRANSLATE_QUESTION_EXTRA.intValue()) {
            loadTranslateQuestion();
        }
    }

    @Override
    public Fragment createMainFragment() {
        return QuestionsFactoryPanelFragment.getNewFragment();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onContinue() {
        setNoNeedToShowSuggestQuestionWarning(this);
        startActivity(SuggestQuestionActivity.getIntent(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must exist before handleRedirection, which may call loadTranslateQuestion and add to it.
        this.compositeDisposable = new CompositeDisposable();
        this.mPreguntadosAnalytics = new PreguntadosAnalytics(this);
        this.mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        handleRedirection(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.compositeDisposable.clear();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles redirections delivered to a running instance; getIntent is not replaced, so it
        // still returns the launch intent.
        handleRedirection(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow enabled in configureActionBar acts like back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRateQuestionButtonClicked() {
        // Tracked on every click, whether or not the warning appears.
        this.mPreguntadosAnalytics.trackSamplingViewQuestionFactoryRate();
        // This call consumes the first-rate flag as a side effect, even when the dialog is then
        // not shown.
        if (needToShowRateQuestionWarning(this)) {
            // Looking the dialog up by tag reuses an instance the fragment manager already holds,
            // and the isAdded check keeps a quick second tap from showing it twice.
            RateQuestionWarningFragment rateQuestionWarningFragment = (RateQuestionWarningFragment) getSupportFragmentManager().findFragmentByTag("rate_question_warning_dialog");
            if (rateQuestionWarningFragment == null) {
                rateQuestionWarningFragment = RateQuestionWarningFragment.newFragment();
            }
            if (!rateQuestionWarningFragment.isAdded()) {
                // Set just before show, so a dialog found by tag gets this activity's continue
                // listener.
                rateQuestionWarningFragment.setRateContinue(context -> onWarningFragmentContinue());
                rateQuestionWarningFragment.show(getSupportFragmentManager(), "rate_question_warning_dialog");
                return;
            }
            return;
        }
        openRateQuestion();
    }

    @Override
    public void onStatisticsButtonClicked() {
        this.mPreguntadosAnalytics.trackSamplingViewQuestionFactoryMyQuestions();
        startActivity(StatisticsActivity.getIntent(this));
    }

    @Override
    public void onSuggestQuestionButtonClicked() {
        this.mPreguntadosAnalytics.trackSamplingViewQuestionFactorySuggest();
        if (needToShowSuggestQuestionWarning(this)) {
            // Mirrors the rate flow: reuse by tag, skip if already added, and route continue to
            // onContinue, which clears the suggest warning flag before opening the suggest screen.
            SuggestQuestionWarningFragment suggestQuestionWarningFragment = (SuggestQuestionWarningFragment) getSupportFragmentManager().findFragmentByTag("suggest_question_warning_dialog");
            if (suggestQuestionWarningFragment == null) {
                suggestQuestionWarningFragment = SuggestQuestionWarningFragment.newFragment();
            }
            if (!suggestQuestionWarningFragment.isAdded()) {
                suggestQuestionWarningFragment.setSuggestInterface(context -> onContinue());
                suggestQuestionWarningFragment.show(getSupportFragmentManager(), "suggest_question_warning_dialog");
                return;
            }
            return;
        }
        startActivity(SuggestQuestionActivity.getIntent(this));
    }

    @Override
    public void onTranslateQuestionButtonClicked() {
        this.mPreguntadosAnalytics.trackSamplingViewQuestionFactoryTranslate();
        loadTranslateQuestion();
    }

    @Override
    public void onWarningFragmentContinue() {
        // Stored before navigating, so a later rate click goes straight to the rate screen.
        setNoNeedToShowRateQuestionWarning(this);
        openRateQuestion();
    }
}
