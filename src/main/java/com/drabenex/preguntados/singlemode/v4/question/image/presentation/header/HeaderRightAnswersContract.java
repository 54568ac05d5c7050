/*
 * Contract for the header view: callers push a category for the background, a right-answer count
 * and a remaining time.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.header;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Category;

public interface HeaderRightAnswersContract {

    public interface View {
        void setBackgroundFromCategory(Category category);

        void setNumberRightAnswers(int rightAnswers);

        void setRemainingTime(int remainingTime);
    }
}
