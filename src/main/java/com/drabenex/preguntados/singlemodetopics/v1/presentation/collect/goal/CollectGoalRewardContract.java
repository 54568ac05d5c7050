/*
 * Groups the goal-reward dialog's presenter and view. The presenter is told of view readiness with
 * a category, of collect clicks with a summary, and of view destruction. The view can close,
 * disable its button or show an error.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.goal;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary;

public final class CollectGoalRewardContract {

    public interface Presenter {
        void onCollectClicked(CategorySummary categorySummary);

        void onViewReady(Category category);

        void onViewDestroyed();
    }

    public interface View {
        void close();

        void disableButton();

        void showError();
    }
}
