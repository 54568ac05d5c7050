/*
 * Contract for mini shops tied to an activity: forward activity results, register and unregister a
 * shop manager, and show the credits or right-answers shop. It extends Serializable so
 * implementations fit where that type is required.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.minishop;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

public interface MiniShops extends Serializable {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void registerShopManager(AppCompatActivity activity);

    void showCreditsMiniShop(AppCompatActivity activity);

    void showRightAnswersMiniShop(AppCompatActivity activity);

    void unRegisterShopManager(AppCompatActivity activity);
}
