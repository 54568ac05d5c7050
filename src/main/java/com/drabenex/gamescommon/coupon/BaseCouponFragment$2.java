/*
 * No-op coupon callbacks, returned as the fragment's dummy callbacks.
 */
package com.drabenex.gamescommon.coupon;

class BaseCouponFragment$2
    implements BaseCouponFragment$Callbacks
{

    public void sendCode(String code)
    {
    }

    public void scanQRCode()
    {
    }

    BaseCouponFragment$2()
    {
    }
}
