/*
 * Declares the two sides of the summary screen's view–presenter pair. The View exposes display
 * operations: a loading indicator, the summary with the player's attempts, reward dialogs, a
 * timeout dialog, the mini shops and video reward outcomes, plus a liveness check. The Presenter
 * receives lifecycle callbacks and user events such as starting a new game, renewing attempts for
 * a category and channel at a price, closing, or timer expiry.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.Summary;

import java.util.List;

public interface SummaryContract {

    interface View {

        boolean isActive();

        void close();

        void showLoading();

        void hideLoading();

        void showSummary(Summary summary, PlayerAttempts attempts);

        void showUnknownError();

        void showCollectGoalRewardDialog(CategorySummary summary);

        void showCollectEventRewardDialog(List<Reward> rewards);

        void showTimeoutDialog();

        void showCreditsMiniShop();

        void showCoinsMiniShop();

        void showVideoReward();

        void showVideoRewardDismissMessage();

        void showVideoRewardFailMessage();

    }

    interface Presenter {

        void onViewCreated();

        void onViewDestroyed();

        void onNewGameClicked(CategorySummary summary);

        void onRenewAttemptsClicked(Category category, String channelId, Price price);

        void onCloseClicked();

        void onTimeFinished();

        void onShowProgressReset();
    }
}
