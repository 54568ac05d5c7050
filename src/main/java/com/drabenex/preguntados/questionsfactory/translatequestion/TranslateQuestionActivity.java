/*
 * Runs the translate-question flow. showMainFragment fetches the question factory configuration,
 * and initialise stores it and shows the translation fragment with checked source and target
 * languages. When a translation is finished, a preview fragment is added above it. When the
 * preview reports the send, the preview is removed and the translation fragment skips to its next
 * question. A failed fetch shows an error toast and goes back, and onDestroy clears the
 * subscription.
 */
package com.drabenex.preguntados.questionsfactory.translatequestion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.QuestionsFactoryUtils;
import com.drabenex.preguntados.questionsfactory.config.domain.actions.FetchQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.domain.actions.GetQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.factory.QuestionFactoryConfigComponentsCreator;
import com.drabenex.preguntados.questionsfactory.dto.UserTranslationDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.utils.RXUtils;

import java.util.List;
import java.util.Random;

import io.reactivex.disposables.CompositeDisposable;

public class TranslateQuestionActivity extends BaseFragmentActivity implements TranslateQuestionTranslationFragment.Callbacks, TranslateQuestionPreviewFragment.Callbacks {

    /**
     * Null until initialise runs, and createMainFragment dereferences it, so the main fragment can
     * only be built after the fetch succeeds.
     */
    private QuestionFactoryConfiguration configuration;
    private FetchQuestionFactoryConfig fetchQuestionFactoryConfig;
    /**
     * Holds the config fetch subscription so onDestroy can dispose it, which stops initialise from
     * running on a destroyed activity.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    private void showUnknownErrorAndExit() {
        Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
        onBackPressed();
    }

    public static Intent getIntent(final Context context) {
        return new Intent(context, TranslateQuestionActivity.class);
    }

    @Override
    public Fragment createMainFragment() {
        Language translateFrom = QuestionsFactoryUtils.getInstance(getApplicationContext()).getTranslateFromLanguage();
        Language translateTo = QuestionsFactoryUtils.getInstance(getApplicationContext()).getTranslateToLanguage();
        // Languages the configuration rejects fall back to English, so an unsupported stored
        // target becomes EN.
        if (!configuration.isAValidSourceLanguage(translateFrom)) {
            translateFrom = Language.EN;
        }
        if (!configuration.isValidTargetLanguage(translateTo)) {
            translateTo = Language.EN;
        }
        // Source and target must differ: try the recommended language, else pick a random other target
        if (translateFrom == translateTo) {
            translateTo = configuration.getRecommendedLanguage();
            // Example: source EN and target EN with recommended EN; EN is removed from the target
            // list and a random remaining entry is chosen. At least one other target must remain,
            // because nextInt(0) throws.
            if (translateTo == translateFrom) {
                List<Language> translateToList = configuration.getTargetLanguages();
                translateToList.remove(translateTo);
                translateTo = translateToList.get(new Random(System.currentTimeMillis()).nextInt(translateToList.size()));
            }
        }

        return TranslateQuestionTranslationFragment.getNewFragment(configuration, translateFrom, translateTo);
    }

    @Override
    public void showMainFragment() {
        // Fetches the configuration, builds it through GetQuestionFactoryConfig, then passes it to
        // initialise; any error in the chain shows the error toast and exits.
        subscriptions.add(fetchQuestionFactoryConfig.invoke()
                .flatMap(GetQuestionFactoryConfig::build)
                .compose(RXUtils.applySingleSchedulers())
                .subscribe(this::initialise, throwable -> showUnknownErrorAndExit()));
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        // Up navigation is handled in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * The assignment must come before createMainFragment, which reads configuration.
     */
    public void initialise(QuestionFactoryConfiguration config) {
        configuration = config;
        replaceContent(createMainFragment(), false, "main_tag");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resizes the window when the soft keyboard opens, keeping the translation inputs visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Set before super.onCreate, so the action exists before any base-class setup runs.
        fetchQuestionFactoryConfig = QuestionFactoryConfigComponentsCreator.createFetchQuestionFactoryConfigAction(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    @Override
    public void onQuestionSent() {
        // The preview was added under this tag in onQuestionTranslated; it is removed and its
        // back-stack entry popped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("fragment_preview");
        if (fragment != null) {
            removeFragment(fragment);
            getSupportFragmentManager().popBackStack();
        }
        // Forces the pending removal and pop to apply now, so getCurrentFragment returns the
        // translation fragment instead of the preview.
        getSupportFragmentManager().executePendingTransactions();
        if (getCurrentFragment() instanceof TranslateQuestionTranslationFragment) {
            ((TranslateQuestionTranslationFragment) getCurrentFragment()).skipQuestion();
        }
    }

    @Override
    public void onQuestionTranslated(UserTranslationDTO userTranslationDTO, QuestionCategory category) {
        // The "fragment_preview" tag is the one onQuestionSent looks up to remove this preview.
        addFragment(TranslateQuestionPreviewFragment.getNewFragment(category, userTranslationDTO), "fragment_preview", true);
    }
}
