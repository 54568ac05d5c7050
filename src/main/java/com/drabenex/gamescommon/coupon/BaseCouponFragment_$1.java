/*
 * Click listener for the send button that calls the fragment's onSendClicked, which submits the
 * entered code.
 */
package com.drabenex.gamescommon.coupon;

import android.view.View;

class BaseCouponFragment_$1
    implements android.view.View.OnClickListener
{

    final BaseCouponFragment_ fragment;

    public void onClick(View view)
    {
        fragment.onSendClicked();
    }

    BaseCouponFragment_$1(BaseCouponFragment_ fragment)
    {
        this.fragment = fragment;
    }
}
