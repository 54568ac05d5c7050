package com.drabenex.preguntados.minishop.presentation.widget.items;

import android.view.View;

import com.drabenex.preguntados.minishop.presentation.model.MultiProductItem;

import m.f0.c.l_2;

/**
 * Reports the product captured at construction on every click. The clicked view is ignored.
 */
final class ProductClickListener implements View.OnClickListener {
    final l_2 onClick;
    final MultiProductItem product;

    ProductClickListener(l_2 onClick, MultiProductItem product) {
        this.onClick = onClick;
        this.product = product;
    }

    @Override
    public final void onClick(View it) {
        this.onClick.invoke(this.product);
    }
}
