/*
 * Bound Android service that hands the system account framework an authenticator. onBind returns
 * the authenticator's binder only for the authenticator action and null for any other intent. The
 * authenticator is created on first use and held in a static field. It answers addAccount with an
 * intent to AccountToastActivity and returns null from every other callback.
 */
package com.drabenex.gamescommon.login.accountmanager.shared;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class AccountAuthenticatorService extends Service {

	public static class AccountAuthenticator extends AbstractAccountAuthenticator {

		private Context context;

		public AccountAuthenticator(Context context) {
			super(context);
			this.context = context;
		}

		/**
		 * Returning a bundle holding KEY_INTENT makes the framework start that intent instead of
		 * finishing the request directly.
		 */
		@Override
		public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
				String[] requiredFeatures, Bundle options) throws NetworkErrorException {

			// Adding accounts from the system settings is not supported; show a notice instead.
			Bundle result = new Bundle();
			Intent intent = new Intent(context, AccountToastActivity.class);
			// Error code 1 and the framework response travel as extras, so the started activity
			// receives both.
			intent.putExtra(AccountManager.KEY_ERROR_CODE, 1);
			intent.putExtra(AccountManager.KEY_ACCOUNT_MANAGER_RESPONSE, response);
			result.putParcelable(AccountManager.KEY_INTENT, intent);

			return result;
		}

		@Override
		public String getAuthTokenLabel(String authTokenType) {
			return null;
		}

		@Override
		public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
			return null;
		}

		@Override
		public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features)
				throws NetworkErrorException {
			return null;
		}

		@Override
		public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
				Bundle options) {
			return null;
		}

		@Override
		public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
				Bundle options) throws NetworkErrorException {
			return null;
		}

		@Override
		public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
			return null;
		}
	}

	/**
	 * Static, so one authenticator is shared by every service instance and keeps the context of
	 * the service that first created it.
	 */
	private static AccountAuthenticator sAccountAuthenticator = null;

	public final AccountAuthenticator getAccountAuthenticator() {
		// Created on the first call and reused afterward.
		if (sAccountAuthenticator == null)
			sAccountAuthenticator = new AccountAuthenticator(this);
		return sAccountAuthenticator;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binds only for the authenticator action intent and returns null for any other action.
		return AccountManager.ACTION_AUTHENTICATOR_INTENT.equals(intent.getAction()) ? getAccountAuthenticator().getIBinder()
				: null;
	}
}
