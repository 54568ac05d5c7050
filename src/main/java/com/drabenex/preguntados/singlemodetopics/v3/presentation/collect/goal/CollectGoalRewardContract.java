/*
 * Pairs the goal reward popup's view and presenter: the presenter gets the category summary when
 * ready and on collect, and answers by disabling the button, closing or showing an error.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.goal;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary;

public final class CollectGoalRewardContract {

    public interface View {

        void disableButton();

        void close();

        void showError();
    }

    public interface Presenter {
        void onViewClosed();
        void onCollectClicked(CategorySummary categorySummary);
        void onViewReady(CategorySummary categorySummary);
    }

}
