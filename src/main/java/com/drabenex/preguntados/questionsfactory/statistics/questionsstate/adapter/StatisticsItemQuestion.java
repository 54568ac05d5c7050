/*
 * Base row for one question statistic. The row type is fixed to QUESTION and the category is read
 * from the DTO, so the DTO must be non-null.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter;

import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;

public abstract class StatisticsItemQuestion extends StatisticsItem {

    protected UserFactoryTranslationStatDTO mQuestion;

    public StatisticsItemQuestion(UserFactoryTranslationStatDTO question) {
        super(StatisticsItemType.QUESTION, question.getCategory());
        mQuestion = question;
    }

    public UserFactoryTranslationStatDTO getQuestion() {
        return mQuestion;
    }

}
