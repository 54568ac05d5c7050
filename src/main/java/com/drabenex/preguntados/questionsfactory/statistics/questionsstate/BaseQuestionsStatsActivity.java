package com.drabenex.preguntados.questionsfactory.statistics.questionsstate;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.dto.UserFactoryStatsCountDTO;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;

/**
 * Statistics of one kind of the player's questions (suggested or translated), as StatisticsActivity opens them: the state
 * counters first, then the approved, being rated or rejected list, a question's preview and the edit of a rejected
 * question. The subclass gives the origin of its questions and the texts of each list.
 */
public abstract class BaseQuestionsStatsActivity extends BaseFragmentActivity implements
        StatisticsQuestionsStateFragment.Callbacks,
        StatisticsQuestionsApprovedFragment.Callbacks,
        StatisticsQuestionsBeingRatedFragment.Callbacks,
        StatisticsQuestionsRejectedFragment.Callbacks,
        StatisticsQuestionsEditFragment.Callbacks,
        StatisticsQuestionsPreviewFragment.Callbacks {

    private static final String QUESTION_STATUS_EXTRA = "question_status";

    protected abstract TranslationOrigin getTranslationOrigin();

    protected abstract int getApprovedTextResource();

    protected abstract int getApprovedResource();

    protected abstract int getInRateTextResource();

    protected abstract int getInRateResource();

    protected abstract int getDisapprovedTextResource();

    protected abstract int getDisapprovedResource();

    protected abstract int getTitleResource();

    @Override
    public Fragment createMainFragment() {
        UserFactoryStatsCountDTO stats =
                (UserFactoryStatsCountDTO) getIntent().getSerializableExtra(QUESTION_STATUS_EXTRA);
        return StatisticsQuestionsStateFragment.getNewFragment(getTitleResource(), stats);
    }

    @Override
    public void onBeingRatedQuestions() {
        replaceContent(StatisticsQuestionsBeingRatedFragment.getNewFragment(getTranslationOrigin(),
                getInRateResource(), getInRateTextResource()));
    }

    @Override
    public void onApprovedQuestions() {
        replaceContent(StatisticsQuestionsApprovedFragment.getNewFragment(getTranslationOrigin(),
                getApprovedResource(), getApprovedTextResource()));
    }

    @Override
    public void onRejectedQuestions() {
        replaceContent(StatisticsQuestionsRejectedFragment.getNewFragment(getTranslationOrigin(),
                getDisapprovedResource(), getDisapprovedTextResource()));
    }

    @Override
    public void onShowQuestionPreview(UserFactoryTranslationStatDTO question) {
        replaceContent(StatisticsQuestionsPreviewFragment.getNewFragment(question));
    }

    @Override
    public void onEditRejectedQuestion(QuestionFactoryConfiguration configuration, UserFactoryTranslationStatDTO question) {
        replaceContent(StatisticsQuestionsEditFragment.getNewFragment(configuration, question));
    }

    @Override
    public void onQuestionEdited() {
        // Back to the rejected list the edit was opened from.
        getSupportFragmentManager().popBackStack();
    }
}
