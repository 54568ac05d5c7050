/*
 * Hosts the login flow as an activity that swaps fragments: it opens on ChooseFragment, and
 * callbacks from the login fragments and dialogs swap in the email, password, reset, link or debug
 * screen, or open web pages for support and terms of use. Its protected collaborators are filled
 * by the LoginActivity_ subclass before this class's onCreate runs, which is why getIntent targets
 * LoginActivity_. Started as a plain LoginActivity, those fields would stay null and onResume
 * would fail on credentialsManager. A successful login through any path ends the activity with
 * RESULT_OK for the caller.
 */
package com.drabenex.gamescommon.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;

import com.drabenex.gamescommon.CommonUtils;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.gamescommon.dialog.SupportDialog;
import com.drabenex.gamescommon.gdpr.TermsOfUseService;
import com.drabenex.gamescommon.gdpr.TermsOfUseServiceFactory;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.gamescommon.webview.SupportUriFactory;
import com.drabenex.gamescommon.webview.WebViewActivity;
import com.drabenex.preguntados.login.ChooseFragment;
import com.drabenex.preguntados.login.EmailFragment;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;

public class LoginActivity extends BaseFragmentActivity implements SupportDialog.Callbacks,
        EmailFragment.Callbacks, INavigationCallbacks, LinkFragment.Callbacks, DebugFragment.Callbacks {

    protected CredentialsManager credentialsManager;
    protected FacebookManager facebookManager;
    protected CommonUtils commonUtils;
    protected AnalyticsLogger analyticsLogger;
    protected SupportUriFactory supportUriFactory;
    protected FacebookActions facebookActions;
    /**
     * Set in onCreate rather than injected by the subclass, and asked to show its popup on every
     * resume.
     */
    private TermsOfUseService termsOfUseService;

    public static Intent getIntent(Context context) {
        // Targets the LoginActivity_ subclass so the injected fields are filled when the activity
        // starts.
        return new Intent(context, LoginActivity_.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        termsOfUseService = TermsOfUseServiceFactory.instance(this);
    }

    @Override
    public Fragment createMainFragment() {
        return ChooseFragment.getNewFragment();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in configureActionBar acts like the back button rather than
        // navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onLoginWithMail() {
        replaceContent(EmailFragment.getNewFragment());
    }

    @Override
    public void onAskLink() {
        replaceContent(LinkFragment.getNewFragment());
    }

    @Override
    public void onAskSupport() {
        // The URI from supportUriFactory is turned into a string for the web view, and the
        // application context is used both to build the intent and to resolve the URI.
        startActivity(WebViewActivity.builder(getApplicationContext(), supportUriFactory.getSupportUri(getApplicationContext()).toString())
                .setTitle(getString(R.string.support))
                .buildIntent());
    }

    @Override
    public void onAgreePrivacyClicked() {
        startActivity(WebViewActivity.builder(getApplicationContext(), getString(R.string.terms_url))
                .setTitle(getString(R.string.terms_of_use))
                .buildIntent());
    }

    @Override
    public void onDebug() {
        replaceContent(DebugFragment.getNewFragment());
    }

    @Override
    public void onAskPassword(String email) {
        // Of the screen changes here, only this one records an analytics conversion event.
        UserInfoAnalytics.trackCustomEvent(this, CommonUserInfoKeys.CONVERSION_LOGIN_ASK_PASSWORD);
        replaceContent(PasswordFragment.getNewFragment(email));
    }

    @Override
    public void onAskResetPassword(String email) {
        replaceContent(ResetFragment.getNewFragment(email));
    }

    @Override
    public void onSuccessfulLogin() {
        // Reached from the login callbacks, from onDebugSuccessfulLogin and from the signed-in
        // check in onResume; RESULT_OK tells a caller that started this activity for a result that
        // the flow ended in a login.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSetInputEmail(String email) {
    }

    @Override
    public void onDebugLogout() {
        // The user is signed out: the login flow starts again from its first screen.
        showMainFragment();
    }

    @Override
    public void onDebugSuccessfulLogin() {
        onSuccessfulLogin();
    }

    @Override
    public void onStart() {
        super.onStart();
        analyticsLogger.onStart(this);
        UserInfoAnalytics.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A user who is already signed in leaves the login flow right away
        if (credentialsManager.isUserSignedIn()) {
            // finish() does not return from onResume, so the analytics resume call and the terms
            // popup below still run on this pass.
            onSuccessfulLogin();
        }

        UserInfoAnalytics.onResume(this);

        termsOfUseService.showPopup();
    }

    @Override
    public void onPause() {
        // Analytics hear about the pause before the base activity pauses; onStop reports to
        // UserInfoAnalytics before super and to analyticsLogger after it.
        UserInfoAnalytics.onPause(this);
        super.onPause();
    }

    @Override
    public void onStop() {
        UserInfoAnalytics.onStop(this);
        super.onStop();
        analyticsLogger.onStop(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the Facebook manager so a Facebook sign-in started
        // from one of the login screens can complete.
        facebookManager.onActivityResult(requestCode, resultCode, data);
    }

    public AcceptCancelDialogFragment getCreateUserDialog(Bundle arguments) {
        // Builds the accept/cancel prompt shown before creating a new account; the caller's
        // arguments are handed to the dialog factory along with the four strings.
        return AcceptCancelDialogFragment.newFragment(getString(R.string.create_new_account),
                getString(R.string.dialog_new_account),
                getString(R.string.create), getString(R.string.cancel), arguments);
    }

    @Override
    public void onSupportClose() {
        // Does nothing when no fragment carries the tag "fragment_support"; otherwise
        // executePendingTransactions makes the removal take effect before the method returns
        // instead of later on the main thread.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("fragment_support");
        if (fragment != null) {
            removeFragment(fragment);
            getSupportFragmentManager().executePendingTransactions();
        }
    }
}
