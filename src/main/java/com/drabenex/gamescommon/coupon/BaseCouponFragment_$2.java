/*
 * Click listener for the scan button that calls the fragment's onScanClicked, which forwards to
 * the host's scanQRCode.
 */
package com.drabenex.gamescommon.coupon;

import android.view.View;

class BaseCouponFragment_$2
    implements android.view.View.OnClickListener
{

    final BaseCouponFragment_ fragment;

    public void onClick(View view)
    {
        fragment.onScanClicked();
    }

    BaseCouponFragment_$2(BaseCouponFragment_ fragment)
    {
        this.fragment = fragment;
    }
}
