/*
 * Declares a coins shop shown through a FragmentManager, and Serializable so an implementation can
 * be serialized.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.minishop;

import androidx.fragment.app.FragmentManager;

import java.io.Serializable;

public interface CoinsMiniShop extends Serializable {
    void show(FragmentManager manager);
}
