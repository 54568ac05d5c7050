/*
 * Fills an explicit intent for ShopActivity_ with optional extras through chained setters, then
 * hands back that same intent from build.
 */
package com.drabenex.preguntados.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent of the older shop screen (its AndroidAnnotations bean, which reads these
 * extras).
 */
public class ShopActivityIntentBuilder {

    /**
     * One intent per builder: each setter writes into it and build returns this field itself, so
     * setter calls made after build still change the returned intent.
     */
    private final Intent intent;

    public ShopActivityIntentBuilder(Context context) {
        intent = new Intent(context, ShopActivity_.class);
    }

    public ShopActivityIntentBuilder from(String from) {
        intent.putExtra("mFrom", from);
        return this;
    }

    public ShopActivityIntentBuilder tabToDisplay(String tabToDisplay) {
        intent.putExtra("mTabToDisplay", tabToDisplay);
        return this;
    }

    public ShopActivityIntentBuilder productTransaction(Uri productTransaction) {
        intent.putExtra("productTransaction", productTransaction);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
