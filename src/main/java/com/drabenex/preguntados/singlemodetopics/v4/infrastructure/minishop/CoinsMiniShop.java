package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.minishop;

import androidx.fragment.app.FragmentManager;

import java.io.Serializable;

/**
 * Mini-shop that handles coins.
 */
public interface CoinsMiniShop extends Serializable {
    /**
     * Shows the mini-shop with the given {@link FragmentManager}.
     * @param fragmentManager the fragmentManager to manage the mini-shop lifecycle.
     */
    void show(FragmentManager fragmentManager);
}
