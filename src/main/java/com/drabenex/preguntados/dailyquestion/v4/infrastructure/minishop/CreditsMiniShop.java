/*
 * Declares what a credits purchase screen must do for an AppCompatActivity: register and
 * unregister against the activity, show the shop, and receive forwarded activity results.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.minishop;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

public interface CreditsMiniShop extends Serializable {

    void registerShopManager(AppCompatActivity activity);

    void unRegisterShopManager(AppCompatActivity activity);

    void show(AppCompatActivity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
