package com.drabenex.preguntados.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

/**
 * The older launcher's base (ui/SplashActivity; the program's launcher is splash/presentation/SplashActivity): it
 * shows the splash and, once started, sends a signed-in player, or any player when the launcher skips the login, on
 * to the dashboard and anyone else to the login screen (started for result 0). Back from the login screen, a
 * signed-in player goes on to the dashboard; otherwise the splash closes.
 */
public abstract class BaseSplashActivity extends FragmentActivity {

    private static final int LOGIN_REQUEST_CODE = 0;

    private boolean routed;

    protected abstract void goToLogin();

    protected abstract void goToDashboard();

    protected abstract boolean shouldSkipLogin();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        routed = savedInstanceState != null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!routed) {
            routed = true;
            if (shouldSkipLogin() || isUserSignedIn()) {
                openDashboard();
            } else {
                goToLogin();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (isUserSignedIn()) {
                openDashboard();
            } else {
                finish();
            }
        }
    }

    private void openDashboard() {
        goToDashboard();
        finish();
    }

    private boolean isUserSignedIn() {
        CredentialsManager credentialsManager = CredentialManagerFactory.provide();
        return credentialsManager.isUserSignedIn();
    }
}
