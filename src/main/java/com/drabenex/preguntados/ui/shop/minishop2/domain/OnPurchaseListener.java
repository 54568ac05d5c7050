/*
 * Callback told which product a successful purchase was for.
 */
package com.drabenex.preguntados.ui.shop.minishop2.domain;

import com.drabenex.preguntados.shop.domain.model.Product;

public interface OnPurchaseListener {
    void onPurchaseSuccessful(final Product product);
}
