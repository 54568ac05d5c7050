/*
 * Coupon entry screen logic. The code argument is shown in the code field, and either the send
 * button or the keyboard's send action runs submitCode. submitCode hides the keyboard, rejects
 * short input with an error dialog, and otherwise passes the text to the host's sendCode. The scan
 * button is forwarded to scanQRCode. onViewCreated binds codeField, which initCodeField needs, so
 * the binding must happen before the field is filled.
 */
package com.drabenex.gamescommon.coupon;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

public class BaseCouponFragment extends NavigationFragment<BaseCouponFragment$Callbacks> {

	protected EditText codeField;

	protected String code;

	/**
	 * submitCode uses this as the minimum number of characters; longer input is not limited.
	 */
	private int maxCodeLength = 6;

	public BaseCouponFragment() {
	}

	/**
	 * The code is stored in the fragment arguments, so it survives re-creation and is read back in
	 * onCreate.
	 */
	public static Fragment newInstance(String code) {
		return BaseCouponFragment_.builder().mCode(code).build();
	}

	protected void initCodeField() {
		codeField.setText(code);
		// The listener consumes the keyboard send action by calling submitCode and leaves other
		// editor actions to default handling.
		codeField.setOnEditorActionListener(new BaseCouponFragment$1(this));
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		codeField = (EditText) v.findViewById(R.id.code_field);
	}

	public void hideKeyboard(IBinder windowToken) {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(windowToken, 0);
		}
	}

	protected void onSendClicked() {
		submitCode();
	}

	void submitCode() {
		hideKeyboard(codeField.getWindowToken());
		String codeText = codeField.getText().toString();
		// Example with the default of 6: "12345" opens the invalid-coupon dialog, while "123456"
		// or any longer text is sent to the host.
		if (TextUtils.isEmpty(codeText) || codeText.length() < maxCodeLength) {
			AcceptDialogFragment df =
					AcceptDialogFragment.newFragment(getString(R.string.invalid_coupon),
							getString(R.string.enter_coupon_again),
							getString(R.string.accept), null);
			df.show(getFragmentManager(), "error_code");
		} else {
			mCallbacks.sendCode(codeField.getText().toString());
		}
	}

	protected void onScanClicked() {
		mCallbacks.scanQRCode();
	}

	@Override
	public BaseCouponFragment$Callbacks getDummyCallbacks() {
		return new BaseCouponFragment$2();
	}

}
