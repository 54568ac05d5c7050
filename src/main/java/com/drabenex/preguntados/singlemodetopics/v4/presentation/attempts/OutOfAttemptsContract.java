/*
 * Pairs the out-of-attempts View with its Presenter. The view forwards button and lifecycle
 * callbacks to the presenter, and the presenter switches the view's button off and on through
 * disable and enable.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;

public interface OutOfAttemptsContract {
    interface View {
        void setCurrencyButton(Category category, String channel, Price price, int attempts);

        void disable();

        void enable();
    }

    interface Presenter {
        /**
         * Called by the view each time it applies a price and attempts count, not by a user tap.
         */
        void onSetCurrencyButtonClicked(Category category, String channel, Price price, int attempts);

        void onRenewClicked(Category category, String channel, Price price);

        void onViewReady();

        void onDestroy();
    }
}
