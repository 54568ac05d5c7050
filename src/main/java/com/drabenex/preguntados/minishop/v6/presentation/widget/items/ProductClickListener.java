/*
 * Adapts a one-argument Kotlin function into a click listener that always passes the product it
 * was built with.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.items;

import android.view.View;

import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductItem;

import kotlin.jvm.functions.Function1;

final class ProductClickListener implements View.OnClickListener {
    final Function1 onClick;
    final MultiProductItem product;

    ProductClickListener(Function1 onClick, MultiProductItem multiProductItem) {
        this.onClick = onClick;
        this.product = multiProductItem;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; only the stored product is passed to the callback.
        this.onClick.invoke(this.product);
    }
}
