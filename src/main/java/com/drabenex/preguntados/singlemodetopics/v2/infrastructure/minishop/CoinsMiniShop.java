package com.drabenex.preguntados.singlemodetopics.v2.infrastructure.minishop;

import android.support.v4.app.r;

import java.io.Serializable;

/**
 * Serializable, so implementations can be stored wherever Serializable values are required.
 */
public abstract interface CoinsMiniShop
  extends Serializable
{
  public abstract void show(r host);
}
