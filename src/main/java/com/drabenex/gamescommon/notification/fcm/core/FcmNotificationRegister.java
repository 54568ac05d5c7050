package com.drabenex.gamescommon.notification.fcm.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.notification.INotificationRegister;
import com.drabenex.gamescommon.notification.fcm.FcmFactory;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import io.reactivex.rxjava3.core.Single;

/**
 * Hands out the device's Firebase token and starts a background registration task whenever no
 * token is stored locally. Only that task fills the stored token, and only after a server
 * registration, so the stored token acts as the flag that the device is registered; clearing it
 * makes the next call register again.
 */
public class FcmNotificationRegister implements INotificationRegister {

    private TokenRepository tokenRepository;

    public FcmNotificationRegister(TokenRepository tokenRepository) {
        this.tokenRepository = tokenRepository;
    }

    private void requestTokenRegistration(Context context) {
        FcmFactory.createRegisterTokenTask(context).execute();
    }

    @Nullable
    public String getRegistrationId(Context context) {
        // With nothing stored, registration starts in the background and the live Firebase token
        // is returned at once, which may be null.
        if (tokenRepository.isEmpty()) {
            requestTokenRegistration(context);
            return getFirebaseToken();
        }
        return tokenRepository.getToken();
    }

    public void register(Context context, LoginDataSource loginDataSource) {
        if (tokenRepository.isEmpty()) {
            requestTokenRegistration(context);
        }
    }

    public void setRegisteredOnServer(Context context, boolean isRegistered) {
        // Only a false value has an effect: it clears the stored token, so the next register or
        // getRegistrationId call starts a new registration.
        if (!isRegistered) {
            tokenRepository.removeToken();
        }
    }

    public void unregister(Context context) {
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The built notification register's form: the token that Firebase has for this device, at the
     * time of subscription.
     */
    @Override
    public Single<String> register() {
        return Single.fromCallable(this::getFirebaseToken);
    }

    private String getFirebaseToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }
}
