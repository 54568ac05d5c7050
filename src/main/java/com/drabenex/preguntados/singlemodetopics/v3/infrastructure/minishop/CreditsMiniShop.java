/*
 * Declares a credits shop shown from a FragmentActivity, with calls to register and unregister a
 * shop manager against an activity and to forward activity results to it. It extends Serializable.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.minishop;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

public interface CreditsMiniShop extends Serializable {
    void show(FragmentActivity activity);

    void registerShopManager(FragmentActivity activity);

    void unRegisterShopManager(FragmentActivity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
