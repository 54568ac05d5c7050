/*
 * Builds a coupon fragment whose arguments carry the optional code under the "mCode" key, which
 * the fragment reads back in onCreate.
 */
package com.drabenex.gamescommon.coupon;

import org.androidannotations.api.builder.FragmentBuilder;

public class BaseCouponFragment_$FragmentBuilder_
    extends FragmentBuilder<BaseCouponFragment_$FragmentBuilder_, BaseCouponFragment>
{


    public BaseCouponFragment build() {
        BaseCouponFragment_ fragment_ = new BaseCouponFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    public BaseCouponFragment_$FragmentBuilder_ mCode(String code) {
        args.putString("mCode", code);
        return this;
    }
}
