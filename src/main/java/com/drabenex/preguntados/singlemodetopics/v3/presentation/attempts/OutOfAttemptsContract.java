/*
 * Pairs a view that sets up the out-of-attempts renew button from a category, channel, price and
 * attempts count with a presenter that receives the display and renew callbacks.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.attempts;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;

public interface OutOfAttemptsContract {

    interface View {

        void setCurrencyButton(Category category, String channel, Price price, int attempts);

    }

    interface Presenter {

        void onRenewClicked(Category category, String channel, Price price);

        void onSetCurrencyButtonClicked(Category category, String channel, Price price, int attempts);

    }

}
