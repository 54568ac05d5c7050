package com.drabenex.gamescommon.coupon;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class BaseCouponFragment$1 implements android.widget.TextView.OnEditorActionListener
{

    final BaseCouponFragment fragment;

    BaseCouponFragment$1(BaseCouponFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Returns true only for IME_ACTION_SEND to consume it after submitting; other actions return
     * false, leaving default handling.
     */
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
    {
        switch (actionId)
        {
        default:
            return false;

        case EditorInfo.IME_ACTION_SEND:
            fragment.submitCode();
            break;
        }
        return true;
    }
}
