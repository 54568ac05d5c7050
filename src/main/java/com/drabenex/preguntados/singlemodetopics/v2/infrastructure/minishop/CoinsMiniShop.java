/*
 * Coins shop that is shown through a FragmentManager and is Serializable.
 */
package com.drabenex.preguntados.singlemodetopics.v2.infrastructure.minishop;

import androidx.fragment.app.FragmentManager;

import java.io.Serializable;

public abstract interface CoinsMiniShop
  extends Serializable
{
  public abstract void show(FragmentManager host);
}
