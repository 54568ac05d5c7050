package com.drabenex.gamescommon.notification.fcm.core;

import android.os.AsyncTask;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

/**
 * Background task that fetches an FCM token, registers it with the server through the login data
 * source, and then keeps it in the token repository. An I/O failure while fetching or a runtime
 * failure while registering is printed and dropped, which leaves the repository empty so a later
 * call retries.
 */
public class RegisterFcmTokenTask extends AsyncTask<Void, Void, Void> {

    private static final String FCM_SCOPE = "FCM";
    private static final String INVALID_SENDER_ID = "invalid_sender_id";

    private String senderId;
    private TokenRepository tokenRepository;
    private LoginDataSource loginDataSource;
    private CredentialsManager credentialsManager;

    public RegisterFcmTokenTask(String senderId, TokenRepository tokenRepository, CredentialsManager credentialsManager, LoginDataSource loginDataSource) {
        this.senderId = senderId;
        this.tokenRepository = tokenRepository;
        this.loginDataSource = loginDataSource;
        this.credentialsManager = credentialsManager;
    }

    /**
     * senderId must be non-null; a value equal to the invalid_sender_id marker means no sender id
     * is set up, so the default token is used instead.
     */
    private boolean hasValidSenderId() {
        return !senderId.equals(INVALID_SENDER_ID);
    }


    @Override
    protected Void doInBackground(Void... params) {
        try {
            String token = fetchFcmToken();
            storeAndRegisterToken(token);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String fetchFcmToken() throws IOException {
        return hasValidSenderId() ? FirebaseInstanceId.getInstance().getToken(senderId, FCM_SCOPE)
                : FirebaseInstanceId.getInstance().getToken();
    }

    private void storeAndRegisterToken(String token) {
        // A null token or a signed-out user leaves the repository empty, so registration is
        // retried later. The token is stored locally only after the device is registered.
        if(token != null && credentialsManager.isUserSignedIn()) {
            try {
                // Blocks this background thread until the server call ends; an error surfaces as a
                // RuntimeException, so put is skipped.
                loginDataSource.registerDeviceNotificationToken(token).blockingAwait();
                tokenRepository.put(token);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

}
