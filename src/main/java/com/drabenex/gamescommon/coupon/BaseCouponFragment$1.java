package com.drabenex.gamescommon.coupon;

import android.view.KeyEvent;
import android.widget.TextView;

class BaseCouponFragment$1 implements android.widget.TextView.OnEditorActionListener
{

    final BaseCouponFragment fragment;

    BaseCouponFragment$1(BaseCouponFragment basecouponfragment)
    {
        fragment = basecouponfragment;
    }

    /**
     * Returns true only for action 4 to consume it after submitting; other actions return false,
     * leaving default handling.
     */
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        switch (i)
        {
        default:
            return false;

        case 4: // EditorInfo.IME_ACTION_SEND
            fragment.submitCode();
            break;
        }
        return true;
    }
}
