/*
 * Pairs the out-of-attempts panel's view and presenter: the view hands the category, price and
 * renewal count to the presenter, which reacts to button setup and to renew clicks.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;

public interface OutOfAttemptsContract {

    interface Presenter {

        void onRenewClicked(Category category, Price price);

        void onSetCurrencyButtonClicked(Category category, Price price, int attemptsAmount);

    }

    interface View {

        void setCurrencyButton(Category category, Price price, int remainingRenewals);

    }

}
