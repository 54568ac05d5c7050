/*
 * Ties one product to a callback, so every click invokes the callback with that stored product,
 * whatever view is passed in.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.items;

import android.view.View;

import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductItem;

import kotlin.jvm.functions.Function1;

final class MinishopItemClickListener implements View.OnClickListener {
    final Function1 onClick;
    final MultiProductItem product;

    MinishopItemClickListener(Function1 onClick, MultiProductItem product) {
        this.onClick = onClick;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        onClick.invoke(product);
    }

}
