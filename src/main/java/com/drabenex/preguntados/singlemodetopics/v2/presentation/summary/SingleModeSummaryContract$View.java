/*
 * Declares what the summary presenter can ask its screen to do: show or hide loading, draw the
 * summary or a special category with the player's attempts, and show collect dialogs and
 * event-reward popups. It also covers reporting unknown errors, timeouts and missing currency for
 * a price, showing a video reward and its dismissed or failed outcome, and closing. isActive lets
 * the presenter ask whether the view is active.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;

import java.util.List;

public interface SingleModeSummaryContract$View {
    void close();

    void hideLoading();

    boolean isActive();

    void showCollectDialog(CategorySummary categorySummary);

    void showEventRewardCollectPopup(List<Reward> eventRewardList);

    void showLoading();

    void showNotEnoughCurrencies(Price price);

    void showSpecialCategory(CategorySummary categorySummary, PlayerAttempts playerAttempts);

    void showSummary(Summary summary, PlayerAttempts playerAttempts);

    void showTimeoutDialog();

    void showUnknownError();

    void showVideoReward();

    void showVideoRewardDismissedMessage();

    void showVideoRewardFailedMessage();
}
