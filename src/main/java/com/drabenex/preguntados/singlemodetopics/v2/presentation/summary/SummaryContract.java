/*
 * Defines the two sides of the topics summary screen. The view renders the summary, the special
 * category, the reward dialogs, the mini shops, the video reward messages and the error states.
 * The presenter receives lifecycle and user events and drives the view. Results arrive
 * asynchronously and may come after the screen is gone, so the presenter asks isActive before
 * toggling loading and before showing unexpected errors.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;

import java.util.List;

public interface SummaryContract {

    interface View {

        void showLoading();
        void hideLoading();
        void showSummary(Summary summary, PlayerAttempts attempts);
        void showSpecialCategory(CategorySummary categorySummary, PlayerAttempts attempts);
        void showCollectEventRewardDialog(List<Reward> rewards);
        void showCollectGoalRewardDialog(CategorySummary categorySummary);
        void showUnknownError();
        void showTimeoutDialog();
        void close();
        void showCoinsMiniShop();
        void showCreditsMiniShop();
        void showVideoReward();
        void showVideoRewardDismissMessage();
        void showVideoRewardFailMessage();
        /**
         * Reports whether the view can still be updated; when false, the presenter skips loading
         * changes and unexpected-error output.
         */
        boolean isActive();
    }

    interface Presenter {

        void onViewCreated();

        void onCloseClicked();

        void onNewGameClicked(String category);

        /**
         * The price's currency picks the path: a video reward currency first shows a video, and
         * any other currency renews at once.
         */
        void onRenewAttemptsClicked(Category category, Price price);

        void onShowProgressReset();

        void onTimeFinished();

        void onViewDestroyed();
    }
}
