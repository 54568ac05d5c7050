package com.drabenex.preguntados.dailyquestion.v3.infrastructure.minishop;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

/**
 * The credits mini shop that the welcome screen opens when a replay lacks credits. It travels as an
 * intent extra, so it is Serializable.
 */
public interface CreditsMiniShop extends Serializable {

    void registerShopManager(AppCompatActivity activity);

    void unRegisterShopManager(AppCompatActivity activity);

    void show(AppCompatActivity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
