/*
 * Implements CreditsMiniShop by passing the activity and a CreditsMiniShopLauncher for it to
 * withUnsavedState; the launcher expects a FragmentManager argument and creates and shows the
 * credits shop with it.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.minishop;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.androidextensions.ActivityExtensionsKt;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.minishop.CreditsMiniShop;

public final class TopicsCreditsMiniShop implements CreditsMiniShop {
    @Override
    public void show(FragmentActivity activity) {
        ActivityExtensionsKt.withUnsavedState(activity, new CreditsMiniShopLauncher(activity));
    }
}
