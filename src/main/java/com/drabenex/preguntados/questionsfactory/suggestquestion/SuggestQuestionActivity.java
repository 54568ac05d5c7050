/*
 * Hosts a two-step flow for suggesting a question: a category-selection fragment opens first, and
 * choosing a category adds an edit fragment. The question factory configuration arrives through
 * onConfigReceived, is handed to the edit fragment, and is saved and restored across activity
 * recreation. A category key from the launching intent's extras is read in onCreate but only acted
 * on once the configuration arrives. The status bar takes the chosen category's header color and
 * returns to aqua_dark on back.
 */
package com.drabenex.preguntados.questionsfactory.suggestquestion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategoryMapper;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;

public class SuggestQuestionActivity extends BaseFragmentActivity implements SuggestQuestionSelectCategoryFragment.Callbacks, SuggestQuestionEditFragment.Callbacks {

    private final String QUESTION_FACTORY_KEY = "question_factory";
    private final String CATEGORY_KEY = "category";

    /**
     * Null until onConfigReceived runs or a saved state restores it.
     */
    protected QuestionFactoryConfiguration mQuestionsFactoryConfigDTO;
    /**
     * Raw key from the "category" extra, such as "geo"; null when the intent has no extras or no
     * such key.
     */
    protected String mDeepLinkingArgumentCategory;

    // Maps a deep link category key to its question category, or null if unknown.
    private static QuestionCategory getCategoryByKey(String category) {

        // A String switch throws NullPointerException on null, so onConfigReceived checks the key
        // for null before calling.
        switch (category) {
            case "his":
                return QuestionCategory.HISTORY;
            case "geo":
                return QuestionCategory.GEOGRAPHY;
            case "art":
                return QuestionCategory.ARTS;
            case "spo":
                return QuestionCategory.SPORTS;
            case "ent":
                return QuestionCategory.ENTERTAINMENT;
            case "sci":
                return QuestionCategory.SCIENCE;
            default:
                return null;
        }
    }

    public static Intent getIntent(final Context context) {
        return new Intent(context, SuggestQuestionActivity.class);
    }

    @Override
    public Fragment createMainFragment() {
        return SuggestQuestionSelectCategoryFragment.getNewFragment();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onBackPressed() {

        Window window = getWindow();
        if (window != null) {

            // Resets the color that onCategorySelected set from the category, before the back
            // navigation runs.
            window.setStatusBarColor(getResources().getColor(R.color.aqua_dark));
        }

        super.onBackPressed();
    }

    @Override
    public void onCategorySelected(final QuestionCategory category) {

            // Passes whatever configuration is held at this moment, which is null if no
            // configuration has arrived yet.
            addFragment(SuggestQuestionEditFragment.getNewFragment(mQuestionsFactoryConfigDTO, category), "fragment_suggest_questions", true);

            Window window = getWindow();
            if (window != null) {

                window.setStatusBarColor(getResources().getColor(QuestionCategoryMapper.getByCategory(category).getHeaderColorResource()));
            }
    }

    @Override
    public void onConfigReceived(QuestionFactoryConfiguration questionsFactoryConfigDTO) {

        mQuestionsFactoryConfigDTO = questionsFactoryConfigDTO;

        if(mDeepLinkingArgumentCategory != null)
        {
            // For example, "sci" maps to SCIENCE and opens the edit fragment directly, while an
            // unrecognised key such as "xyz" maps to null and leaves the selection screen showing.
            QuestionCategory questionCategory = getCategoryByKey(mDeepLinkingArgumentCategory);

            if(questionCategory != null)
                onCategorySelected(questionCategory);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Resizes the layout when the soft keyboard opens so the edit form stays reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (savedInstanceState != null) {
            // Restores the configuration written in onSaveInstanceState.
            mQuestionsFactoryConfigDTO = (QuestionFactoryConfiguration)savedInstanceState.getSerializable(QUESTION_FACTORY_KEY);
        }

        Bundle extras = getIntent().getExtras();
        if(extras != null) {

            mDeepLinkingArgumentCategory = extras.getString(CATEGORY_KEY);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Routes the up arrow enabled in configureActionBar through onBackPressed, so the status
        // bar reset also happens here.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onQuestionSent() {

        this.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        // Paired with the restore in onCreate under the same key.
        savedInstanceState.putSerializable(QUESTION_FACTORY_KEY, mQuestionsFactoryConfigDTO);
    }
}
