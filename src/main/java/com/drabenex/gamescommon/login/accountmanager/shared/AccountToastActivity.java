package com.drabenex.gamescommon.login.accountmanager.shared;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.drabenex.gamescommon.R;

/**
 * Started by AccountAuthenticatorService when an account is added from the system settings, which
 * the app does not support: tells the user, reports the refusal (with the error code the service
 * put in the intent) to the caller that asked, and closes.
 */
public class AccountToastActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = getString(R.string.gc_account_add_unsupported);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        AccountAuthenticatorResponse response =
                getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_MANAGER_RESPONSE);
        if (response != null) {
            response.onError(getIntent().getIntExtra(AccountManager.KEY_ERROR_CODE, 1), message);
        }
        finish();
    }
}
