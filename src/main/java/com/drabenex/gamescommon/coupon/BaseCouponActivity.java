/*
 * Base host activity for the coupon screen: subclasses must implement sendCode, while a QR scan
 * request is accepted and ignored.
 */
package com.drabenex.gamescommon.coupon;

import android.os.Bundle;

import com.drabenex.tools.navigation.BaseFragmentActivity;

public abstract class BaseCouponActivity extends BaseFragmentActivity implements BaseCouponFragment$Callbacks {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public abstract void sendCode(String code);

	@Override
	public void scanQRCode() {

	}

}
