package com.drabenex.gamescommon.notification.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.notification.INotificationRegister;
import com.drabenex.gamescommon.notification.fcm.core.FcmNotificationRegister;
import com.drabenex.gamescommon.notification.fcm.core.RegisterFcmTokenTask;
import com.drabenex.gamescommon.notification.fcm.core.TokenRepository;
import com.drabenex.gamescommon.notification.fcm.infrastructure.LocalTokenRepository;

/**
 * Builds the FCM notification pieces and wires each to a token repository over the private
 * fcm_preferences file. The register and the token task get separate repository objects over that
 * same file, so a token the task stores is the one the register later reads.
 */
public class FcmFactory {

    private static final String FCM_PREFERENCES = "fcm_preferences";

    private static TokenRepository createTokenRepository(Context context) {
        return new LocalTokenRepository(context.getSharedPreferences(FCM_PREFERENCES, Context.MODE_PRIVATE));
    }

    public static INotificationRegister createNotificationRegister(Context context) {
        return new FcmNotificationRegister(createTokenRepository(context));
    }

    /**
     * Returns a new task on each call, because an AsyncTask can be executed only once; the sender
     * id comes from resources and the login state from shared singletons.
     */
    public static RegisterFcmTokenTask createRegisterTokenTask(Context context) {
        LoginDataSource loginDataSource = LoginDataSource.getInstance();
        CredentialsManager credentialsManager = CredentialsManager.getInstance();
        String senderId = context.getResources().getString(R.string.fcm_sender_id);
        return new RegisterFcmTokenTask(senderId, createTokenRepository(context), credentialsManager, loginDataSource);
    }
}
