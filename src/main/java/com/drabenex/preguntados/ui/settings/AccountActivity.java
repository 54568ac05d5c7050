/*
 * Hosts the account settings screen as an AccountFragmentV1 and handles its callbacks. onCreate
 * obtains the data source, Facebook manager and presenter that the other handlers use. Activity
 * results are forwarded to the Facebook manager, and back and up presses first let the fragment
 * ask about unsaved edits. A profile update marks the dashboard for updating and then tells the
 * presenter.
 */
package com.drabenex.preguntados.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.preguntados.facebook.FacebookModule;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.settings.account.presentation.AccountContract;
import com.drabenex.preguntados.ui.settings.account.presentation.AccountPresenterProvider;

public class AccountActivity extends BaseFragmentActivity implements AccountFragmentV1.Callbacks {

	private PreguntadosDataSource mPreguntadosDataSource;
	private FacebookManager mFacebookManager;
	private AccountFragmentV1 fragment;
	private AccountContract.Presenter presenter;

	public static Intent getIntent(Context context) {
		return new Intent(context, AccountActivity.class);
	}

	@Override
	public void configureActionBar(ActionBar actionBar) {
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
	}

	@Override
	public Fragment createMainFragment() {
		return AccountFragmentV1.getNewFragment();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Depends on onCreate having already set mFacebookManager.
		mFacebookManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAccountChanged() {

	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		if(fragment instanceof AccountFragmentV1){
			// Kept so back handling can query the fragment. Until it attaches the field stays null
			// and back behaves normally.
			this.fragment = (AccountFragmentV1) fragment;
		}
		super.onAttachFragment(fragment);
	}

	@Override
	public void onBackPressed() {
		// While info is being edited, back opens the save-changes dialog instead of leaving the
		// screen.
		if(fragment != null && fragment.isModifyingInfo()) {
			fragment.showSaveChangesDialog();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
		mFacebookManager = FacebookModule.getManager();
		presenter = AccountPresenterProvider.provide();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Sending up through onBackPressed gives the toolbar arrow the same unsaved-changes
			// check as the back key.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onProfileUpdated() {
		// Flags the dashboard for updating before the presenter is told of the profile change.
		mPreguntadosDataSource.setUpdateDashboard();
		presenter.onProfileUpdate();
	}

}
