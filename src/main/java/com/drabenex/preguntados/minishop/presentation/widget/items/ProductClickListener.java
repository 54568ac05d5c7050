/*
 * Adapts a Kotlin one-argument function to a View click listener: it keeps the callback and the
 * product given at construction, and on every click it calls the callback with that product,
 * ignoring the clicked view.
 */
package com.drabenex.preguntados.minishop.presentation.widget.items;

import android.view.View;

import com.drabenex.preguntados.minishop.presentation.model.MultiProductItem;

import kotlin.jvm.functions.Function1;

final class ProductClickListener implements View.OnClickListener {
    final Function1 onClick;
    final MultiProductItem product;

    ProductClickListener(Function1 onClick, MultiProductItem product) {
        this.onClick = onClick;
        this.product = product;
    }

    @Override
    public final void onClick(View it) {
        this.onClick.invoke(this.product);
    }
}
