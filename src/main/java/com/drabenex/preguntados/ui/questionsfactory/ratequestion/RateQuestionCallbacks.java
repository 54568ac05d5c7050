/*
 * Callbacks a rate-question screen uses to reach its host: voting, exit, report, animation end and
 * status bar color changes.
 */
package com.drabenex.preguntados.ui.questionsfactory.ratequestion;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.QuestionRatingDTO;

public interface RateQuestionCallbacks {
    void onVoteButtonAnimationEnd();
    /**
     * The host sends the rating and reports the outcome through the given listener.
     */
    void onQuestionVoted(QuestionRatingDTO questionRatingDTO, ISendTaskListener listener);
    void onExitButtonPressed();
    void onReportQuestionButtonPressed(QuestionDTO question, Language language);
    void onChangeStatusBarColor(int color);
}
