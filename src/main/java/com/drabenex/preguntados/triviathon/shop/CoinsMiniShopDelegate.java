/*
 * Serializable callback that opens the coins mini shop over an activity.
 */
package com.drabenex.preguntados.triviathon.shop;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

public interface CoinsMiniShopDelegate extends Serializable {

    void showCoinsMiniShop(FragmentActivity activity);
}
