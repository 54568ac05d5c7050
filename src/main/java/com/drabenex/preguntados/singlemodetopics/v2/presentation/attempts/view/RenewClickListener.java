/*
 * Click handler for the renew button. It keeps the category and price from the setCurrencyButton
 * call that created it and passes them to the view's presenter, which is read when the click
 * happens, not at construction.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts.view;

import android.view.View;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;

final class RenewClickListener implements View.OnClickListener {
    final OutOfAttemptsView view;
    final Category category;
    final Price price;

    @Override
    public final void onClick(View view) {
        this.view.presenter.onRenewClicked(this.category, this.price);
    }

    RenewClickListener(OutOfAttemptsView view, Category category, Price price) {
        this.view = view;
        this.category = category;
        this.price = price;
    }
}
