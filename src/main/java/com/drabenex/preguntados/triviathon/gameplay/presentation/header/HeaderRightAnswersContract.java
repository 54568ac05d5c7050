/*
 * Declares what a question header view must accept: a category for its background, the count of
 * right answers, and the remaining time as an int.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.header;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Category;

public interface HeaderRightAnswersContract {

    public interface View {

        void setBackgroundFromCategory(Category category);

        void setNumberRightAnswers(int numberRightAnswers);

        void setRemainingTime(int remainingTime);

    }
}
