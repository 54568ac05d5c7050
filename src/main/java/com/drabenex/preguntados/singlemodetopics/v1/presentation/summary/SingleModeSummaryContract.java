/*
 * Declares the two sides of the single-mode summary screen. The presenter receives lifecycle,
 * timer and click events. The view renders the summary, dialogs, popups and the loading state.
 * isActive lets the presenter check whether the view can still be updated before touching it.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.summary;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;

import java.util.List;

public interface SingleModeSummaryContract {

    interface Presenter {

        void onViewCreated();

        void onViewStarted();

        void onViewStopped();

        void onViewDestroyed();

        void onTimeFinished();

        void onBonusTimeEnded();

        void onNewGameClicked(String category);

        void onCloseClicked();

        void onRulesClicked();

        /**
         * Unlike the other presenter methods, this one is an action rather than an event callback;
         * SummaryPresenter also calls it itself after each summary load when progress was reset.
         */
        void showProgressReset();
    }

    interface View {

        void showSummary(Summary summary);

        void showUnknownError();

        void showLoading();

        void hideLoading();

        void showTimeoutDialog();

        void showEventRewardCollectPopup(List<Reward> rewards);

        void showSpecialCategory(CategorySummary categorySummary);

        void showCollectDialog(CategorySummary categorySummary);

        void close();

        /**
         * SummaryPresenter checks this only before showing an error. Other view calls are made
         * without it.
         */
        boolean isActive();
    }
}
