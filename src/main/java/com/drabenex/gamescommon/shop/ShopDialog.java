/*
 * Abstract shop dialog type adding nothing to BaseShopDialogFragment's behaviour.
 */
package com.drabenex.gamescommon.shop;

public abstract class ShopDialog extends BaseShopDialogFragment {}
