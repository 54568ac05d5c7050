/*
 * Serializable callback for opening shops over an activity; the right-answers shop returns a
 * Disposable that cancels it.
 */
package com.drabenex.preguntados.triviathon.shop;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

import io.reactivex.disposables.Disposable;

public interface MiniShopDelegate extends Serializable {

    void showCoinsMiniShop(FragmentActivity activity);

    Disposable showRightAnswersMiniShop(FragmentActivity activity);
}
