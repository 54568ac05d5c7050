package com.drabenex.gamescommon.notification.fcm.services;

import com.drabenex.gamescommon.notification.fcm.FcmFactory;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Reacts to Firebase token refreshes by starting a fresh registration task with the application
 * context, so the new token is sent to the server.
 */
public class FcmInstanceIdService extends FirebaseInstanceIdService {

    private void registerToken() {
        FcmFactory.createRegisterTokenTask(getApplicationContext()).execute();
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        registerToken();
    }
}
