package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.minishop;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

/**
 * Mini-shop that handles credits.
 */
public interface CreditsMiniShop extends Serializable {
    /**
     * Shows the mini-shop with the given {@link FragmentActivity}.
     * @param activity the activity to show the mini-shop from
     */
    void show(FragmentActivity activity);
}
