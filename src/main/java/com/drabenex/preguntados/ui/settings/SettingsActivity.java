/*
 * Hosts the settings screen: it supplies SettingsFragment as the main fragment, implements the
 * fragment's callbacks and the presenter's view, and forwards logout and personal-data-usage
 * events to a presenter it creates in onCreate. Its view methods open the login screen or reveal
 * the personal-data-usage button on the main fragment.
 */
package com.drabenex.preguntados.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;

public class SettingsActivity extends BaseFragmentActivity implements BaseSettingsFragment.Callbacks, SettingsContract.View {

    /**
     * Assigned only in onCreate, so the callbacks that forward to it depend on onCreate having
     * run.
     */
    private SettingsContract.Presenter presenter;

    public static Intent getIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    public Fragment createMainFragment() {
        return SettingsFragment.getNewFragment();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void goToLogin() {
        startActivity(LoginActivity.getIntent(this));
    }

    @Override
    public void onAccountClicked() {
        // The intent is built from the application context but started from this activity.
        startActivity(AccountActivity.getIntent(this.getApplicationContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed twice, as the view and as the FragmentActivity that Logout uses
        // for its context and preferences.
        presenter = LogoutInstanceProvider.providePresenter(this, this);
    }

    @Override
    public void onDoLogout() {
        presenter.onLogoutClicked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow enabled in configureActionBar is treated as a back press and consumed; any
        // other item goes to the base class.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view) {

    }

    @Override
    public void onLogoutClicked() {

    }

    @Override
    public boolean onPurchaseClicked() {
        return false;
    }

    @Override
    public void onHelpSectionClicked(View view) {

    }

    @Override
    public void playSound(int soundId) {

    }

    @Override
    public void onPersonalDataUsageClicked() {
        presenter.onPersonalDataUsageClicked();
    }

    @Override
    public void onPersonalDataUsageRender() {
        presenter.onPersonalDataUsageRender();
    }

    @Override
    public void showPersonalDataUsageAccess() {
        // If no fragment has MAIN_FRAGMENT_TAG, or it is not a SettingsFragment, the instanceof
        // check fails and nothing is shown.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MAIN_FRAGMENT_TAG);
        if (fragment instanceof SettingsFragment) {
            ((SettingsFragment) fragment).showPersonalDataUsageButton();
        }
    }
}
