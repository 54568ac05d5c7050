/*
 * Declares both sides of the summary screen's presenter–view pair. The Presenter receives view
 * lifecycle events, timer expiry and user actions such as starting a new game, closing, or
 * renewing attempts for a category and channel at a price. The View exposes what the presenter can
 * ask it to show or do. This covers loading state, the summary with the player's attempts, event
 * and goal reward dialogs, errors, a timeout dialog, video-reward outcomes, the credit and coin
 * mini shops, and closing.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.Summary;

import java.util.List;

public interface SummaryContract {

    interface Presenter {

        void onViewCreated();

        void onViewDestroyed();

        void onTimeFinished();

        void onShowProgressReset();

        void onNewGameClicked(CategorySummary summary);

        void onCloseClicked();

        void onRenewAttemptsClicked(Category category, String channelId, Price price);
    }

    interface View {

        boolean isActive();

        void showLoading();

        void hideLoading();

        void showSummary(Summary summary, PlayerAttempts attempts);

        void showCollectEventRewardDialog(List<Reward> reward);

        void showCollectGoalRewardDialog(CategorySummary summary);

        void close();

        void showUnknownError();

        void showTimeoutDialog();

        void showVideoReward();

        void showVideoRewardFailMessage();

        void showVideoRewardDismissMessage();

        void showCreditsMiniShop();

        void showCoinsMiniShop();


    }
}
