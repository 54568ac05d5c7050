/*
 * Declares the events the summary screen sends to its presenter: close, new-game and renewal
 * clicks, view creation and destruction, a finished timer and a progress reset.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;

public interface SingleModeSummaryContract$Presenter {
    void onCloseClicked();

    void onNewGameClicked(String title);

    void onRenewalClicked(Category category, Price price);

    void onTimeFinished();

    void onViewCreated();

    void onViewDestroyed();

    void showProgressReset();
}
