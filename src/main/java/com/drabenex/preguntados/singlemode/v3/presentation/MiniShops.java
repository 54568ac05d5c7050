/*
 * Activity-bound mini-shop helper contract: register and unregister with an activity, open the
 * credits or right-answers shop, and receive forwarded activity results.
 */
package com.drabenex.preguntados.singlemode.v3.presentation;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

public interface MiniShops extends Serializable {
    void registerShopManager(AppCompatActivity activity);

    void unRegisterShopManager(AppCompatActivity activity);

    void showCreditsMiniShop(AppCompatActivity activity);

    void showRightAnswersMiniShop(AppCompatActivity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
