package com.drabenex.preguntados.ui.questionsfactory.statistics.questionsstate;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.dto.UserFactoryStatsCountDTO;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.questionsfactory.statistics.enums.TranslationOrigin;

/**
 * The older statistics of one kind of the player's questions (SuggestedQuestionsStatsActivity and
 * TranslatedQuestionsStatsActivity of this package): the counters of the stats that the intent carries under
 * "question_status", then the approved, being rated or rejected list, a question's preview and the edit of a rejected
 * question. The subclass gives the origin of its questions, the title and the texts of each list.
 */
public abstract class BaseQuestionsStatsActivity extends BaseFragmentActivity implements
        StatisticsQuestionsStateFragment.Callbacks,
        StatisticsQuestionsApprovedFragment.Callbacks,
        StatisticsQuestionsBeingRatedFragment.Callbacks,
        StatisticsQuestionsRejectedFragment.Callbacks,
        StatisticsQuestionsEditFragment.Callbacks,
        StatisticsQuestionsPreviewFragment.Callbacks {

    protected abstract TranslationOrigin getOrigin();

    protected abstract int getApprovedDescriptionRes();

    protected abstract int getApprovedTitleRes();

    protected abstract int getInRateDescriptionRes();

    protected abstract int getInRateTitleRes();

    protected abstract int getDisapprovedDescriptionRes();

    protected abstract int getDisapprovedTitleRes();

    protected abstract int getToolbarTitleRes();

    @Override
    public Fragment createMainFragment() {
        UserFactoryStatsCountDTO stats = (UserFactoryStatsCountDTO) getIntent().getSerializableExtra("question_status");
        return StatisticsQuestionsStateFragment.getNewFragment(getToolbarTitleRes(), stats);
    }

    @Override
    public void onApprovedQuestions() {
        replaceContent(StatisticsQuestionsApprovedFragment.getNewFragment(getOrigin(), getApprovedTitleRes(),
                getApprovedDescriptionRes()));
    }

    @Override
    public void onBeingRatedQuestions() {
        replaceContent(StatisticsQuestionsBeingRatedFragment.getNewFragment(getOrigin(), getInRateTitleRes(),
                getInRateDescriptionRes()));
    }

    @Override
    public void onRejectedQuestions() {
        replaceContent(StatisticsQuestionsRejectedFragment.getNewFragment(getOrigin(), getDisapprovedTitleRes(),
                getDisapprovedDescriptionRes()));
    }

    @Override
    public void onShowQuestionPreview(UserFactoryTranslationStatDTO question) {
        replaceContent(StatisticsQuestionsPreviewFragment.getNewFragment(question));
    }

    @Override
    public void onEditRejectedQuestion(QuestionFactoryConfiguration config, UserFactoryTranslationStatDTO question) {
        replaceContent(StatisticsQuestionsEditFragment.getNewFragment(config, question));
    }

    @Override
    public void onQuestionEdited() {
        // Back to the rejected list that the edit was opened from.
        getSupportFragmentManager().popBackStack();
    }
}
