/*
 * Serializable credits shop driven from a FragmentActivity: it is shown there, has register and
 * unregister hooks for that activity, and receives forwarded activity results.
 */
package com.drabenex.preguntados.singlemodetopics.v2.infrastructure.minishop;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

public abstract interface CreditsMiniShop
  extends Serializable
{
  public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
  
  public abstract void registerShopManager(FragmentActivity activity);
  
  public abstract void show(FragmentActivity activity);
  
  public abstract void unRegisterShopManager(FragmentActivity activity);
}
