/*
 * Defines both sides of the pet-fled popup: the view receives purchase outcomes, the price and the
 * countdown times, and the presenter reacts to attach, detach and the claim action.
 */
package com.drabenex.preguntados.pet.presentation.popup.fled;

import com.drabenex.preguntados.pet.core.domain.Price;

import org.joda.time.DateTime;

public interface Contract {

    interface View {
        void purchaseSuccess();

        void purchaseFail(Throwable throwable);

        void showCreditsMiniShop();

        void showPrice(Price petPrice);

        void showTime(DateTime serverTime, DateTime timeToUpdate);
    }

    interface Presenter {
        void viewAttached();

        void viewDetached();

        void claimNow();
    }

}
