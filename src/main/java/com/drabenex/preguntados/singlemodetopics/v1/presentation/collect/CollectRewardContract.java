/*
 * Defines the two interfaces that link the reward-collect screen to its presenter: the view
 * reports lifecycle events and taps, and the presenter answers by closing the view or showing an
 * error.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.collect;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary;

public final class CollectRewardContract {

    public interface Presenter {

        void onCollectClicked(CategorySummary categorySummary);

        void onViewReady(Category category);

        void onViewDestroyed();
    }

    public interface View {
        void close();

        void showError();
    }
}
