/*
 * Runs the question translation flow. The configuration is read from the launch Intent, a source
 * and target language are chosen, and a translation fragment is started. When a question is
 * translated, a preview fragment is stacked on top. After the preview reports a send, the preview
 * is removed and the translation fragment is told to skip to its next question.
 */
package com.drabenex.preguntados.ui.questionsfactory.translatequestion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.questionsfactory.dto.UserTranslationDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.questionsfactory.QuestionsFactoryUtils;

import java.util.List;
import java.util.Random;

public class TranslateQuestionActivity extends BaseFragmentActivity
        implements TranslateQuestionTranslationFragment.Callbacks, TranslateQuestionPreviewFragment.Callbacks {

    /**
     * The same key is used by getIntent to write the extra and by readConfigFromIntent to read it.
     */
    private static final String CONFIG_KEY = "mConfig";

    PreguntadosDataSource mPreguntadosDataSource;

    QuestionFactoryConfiguration mConfig;

    /**
     * Without extras mConfig stays null, and createMainFragment needs it; the activity must
     * therefore be started with an Intent from getIntent.
     */
    private void readConfigFromIntent() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            mConfig = (QuestionFactoryConfiguration) arguments.getSerializable(CONFIG_KEY);
        }
    }

    public static Intent getIntent(Context context, QuestionFactoryConfiguration config) {
        return new Intent(context, TranslateQuestionActivity.class).putExtra(CONFIG_KEY, config);
    }

    /**
     * Starts from the stored language preferences and falls back to EN for any language the
     * configuration rejects. If both languages end up equal, the recommended language becomes the
     * target. For example, stored EN to FR with FR invalid gives EN to EN, so the recommended ES
     * is used, giving EN to ES. If the recommended language is also EN, a random other target is
     * picked.
     */
    @Override
    public Fragment createMainFragment() {
        Language fromLanguage =
                QuestionsFactoryUtils.getInstance(getApplicationContext()).getTranslateFromLanguage();

        Language toLanguage = QuestionsFactoryUtils.getInstance(getApplicationContext()).getTranslateToLanguage();
        if (!mConfig.isAValidSourceLanguage(fromLanguage)) {
            fromLanguage = Language.EN;
        }
        if (!mConfig.isValidTargetLanguage(toLanguage)) {
            toLanguage = Language.EN;
        }
        if (fromLanguage == toLanguage) {
            toLanguage = mConfig.getRecommendedLanguage();
            if (toLanguage == fromLanguage) {
                List<Language> availableLanguages = mConfig.getTargetLanguages();
                // Removing the source language by value guarantees the random pick differs from
                // it; the list must still hold at least one language afterwards.
                availableLanguages.remove(toLanguage);
                toLanguage = availableLanguages.get(
                        new Random(System.currentTimeMillis()).nextInt(availableLanguages.size()));
            }
        }
        return TranslateQuestionTranslationFragment.getNewFragment(mConfig, fromLanguage, toLanguage);
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resizes the window when the soft keyboard opens, so the translation inputs stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        readConfigFromIntent();
        // mConfig is set before super.onCreate, so it is ready if the base class builds the main
        // fragment during its own onCreate.
        super.onCreate(savedInstanceState);
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The preview is found by the tag given in onQuestionSent's counterpart, onQuestionTranslated,
     * and its back-stack entry is popped.
     */
    @Override public void onQuestionSent() {
        Fragment previewFragment = getSupportFragmentManager().findFragmentByTag("fragment_preview");
        if (previewFragment != null) {
            removeFragment(previewFragment);
            getSupportFragmentManager().popBackStack();
        }
        // Pending transactions run now so getCurrentFragment reflects the removal before the type
        // check.
        getSupportFragmentManager().executePendingTransactions();
        if ( getCurrentFragment() instanceof  TranslateQuestionTranslationFragment) {
            ((TranslateQuestionTranslationFragment)(getCurrentFragment())).skipQuestion();
        }
    }

    @Override public void onQuestionTranslated(UserTranslationDTO userTranslationDTO, QuestionCategory questionCategory) {
        // The "fragment_preview" tag must match the lookup in onQuestionSent.
        Fragment fragment = TranslateQuestionPreviewFragment.getNewFragment(questionCategory, userTranslationDTO);
        addFragment(fragment, "fragment_preview", true);

    }
}
