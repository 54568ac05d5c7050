/*
 * Runs Google sign-in for a fragment-hosted view. signIn disables the login button, builds sign-in
 * options, builds a fresh client into googleApiClient, and launches the sign-in intent under
 * RC_SIGN_IN. The outcome returns through onActivityResult. A successful result hands the account
 * to apiLoginTask, whose listener reports success or failure back to the view. Every failure path
 * re-enables the button and shows an error. onPause releases the client built by the last signIn.
 */
package com.drabenex.gamescommon.google.signin;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.google.signin.authentication.ApiGoogleLoginTask;
import com.drabenex.utils.Logger;
import com.google.android.gms.auth.a.a_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.b_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.f_2;

public class GoogleSignInClient implements GoogleSignInContract.Actions, f_2.c_2 {
    private static final String TAG = "GoogleSignInClient";
    /**
     * This is the request code attached to the sign-in intent. onActivityResult ignores any other
     * code, so it must not clash with other request codes the hosting screen uses.
     */
    private static final int RC_SIGN_IN = 123;

    private final Fragment fragment;
    private final GoogleSignInContract.View view;
    private final ApiGoogleLoginTask apiLoginTask;

    /**
     * This stays null until the first signIn. It is rebuilt on each signIn call and released in
     * onPause.
     */
    private f_2 googleApiClient;

    public GoogleSignInClient(Fragment fragment, GoogleSignInContract.View view, ApiGoogleLoginTask apiLoginTask) {
        this.fragment = fragment;
        this.view = view;
        this.apiLoginTask = apiLoginTask;
    }

    private void enableLoginButton() {
        view.enableLoginButton();
    }

    /**
     * signIn disabled the button, so re-enabling it here lets the user retry after the error.
     */
    private void onLoginFailed() {
        enableLoginButton();
        showLoginError();
    }

    private void showLoginError() {
        view.showErrorOnLogin();
    }

    private void navigateToSignIn() {
        // This needs googleApiClient to be built already. signIn guarantees that by calling
        // configureGoogleApi first.
        Intent signInIntent = a_2.f.a(googleApiClient);
        view.navigate(signInIntent, RC_SIGN_IN);
    }

    private void showLoginSuccess() {
        view.showSuccessfulLogin();
    }

    private void disconnectGoogleApi() {
        // This null check covers onPause arriving before any signIn call.
        if (googleApiClient != null) {
            googleApiClient.a(fragment.getActivity());
            googleApiClient.d();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not examined. Success or failure is read from the parsed result instead.
        if (requestCode == RC_SIGN_IN) {
            b_2 result = a_2.f.a(data);
            handleSignInResult(result);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // This only logs the code and message, and no view callback runs here.
        Logger.d(TAG, "Sign in with Google failed: Error: " + connectionResult.m() + " Message: " + connectionResult.r());
    }

    @Override
    public void onPause() {
        disconnectGoogleApi();
    }

    @Override
    public void signIn() {
        // Disabling the button first keeps a second tap from starting another flow while this one
        // waits for a result.
        disableLoginButton();
        // The options must exist before the client, because configureGoogleApi passes them to the
        // builder.
        configureGoogleApi(buildSignInOptions());
        navigateToSignIn();
    }

    private void configureGoogleApi(GoogleSignInOptions googleSignInOptions) {
        f_2.a_2 builder = new f_2.a_2(fragment.getActivity());
        // Passing this gives the builder the object that implements f_2.c_2, the interface that
        // carries onConnectionFailed.
        builder.a(fragment.getActivity(), this);
        builder.a(a_2.e, googleSignInOptions);
        googleApiClient = builder.a();
    }

    private void disableLoginButton() {
        view.disableLoginButton();
    }

    @NonNull
    private GoogleSignInOptions buildSignInOptions() {
        GoogleSignInOptions.a_2 builder = new GoogleSignInOptions.a_2(GoogleSignInOptions.r);
        builder.b();
        builder.a(fragment.getString(R.string.com_drabenex_gsi));
        return builder.a();
    }

    private void handleSignInResult(b_2 result) {
        // When b() is true, the account from a() goes to the server login. Otherwise, the failure
        // path re-enables the button and shows the error.
        if (result.b()) {
            loginWithGoogleAccount(result.a());
        } else {
            onLoginFailed();
        }
    }

    private void loginWithGoogleAccount(final GoogleSignInAccount signInAccount) {
        // onError goes through onLoginFailed. onSuccessfulLogin only shows success, so the button
        // stays disabled after a good login.
        apiLoginTask.doGoogleSocialLogin(fragment, signInAccount, new ApiGoogleLoginTask.LoginResultListener() {
            @Override
            public void onError() {
                onLoginFailed();
            }

            @Override
            public void onSuccessfulLogin() {
                showLoginSuccess();
            }
        });
    }
}
