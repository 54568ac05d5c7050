/*
 * Declares a serializable credits mini shop that an activity can show, register and unregister,
 * and that receives the activity's results.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.minishop;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

public interface CreditsMiniShop extends Serializable {
    void show(AppCompatActivity activityContext);

    void registerShopManager(AppCompatActivity activityContext);

    void unRegisterShopManager(AppCompatActivity activityContext);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
