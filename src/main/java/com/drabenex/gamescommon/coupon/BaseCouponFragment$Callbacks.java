/*
 * Actions a coupon fragment forwards to its host: submitting a code and starting a QR scan.
 */
package com.drabenex.gamescommon.coupon;

public interface BaseCouponFragment$Callbacks
{

    public abstract void sendCode(String code);

    public abstract void scanQRCode();
}
