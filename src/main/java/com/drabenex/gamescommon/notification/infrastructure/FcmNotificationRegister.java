/*
 * Requests an FCM token from FirebaseInstanceId inside a lambda passed to a0.a, using the sender
 * ID from the app's resources. A non-empty token goes to a0.b. A null or empty token, or any
 * exception thrown while reading the resource or fetching, goes to a0.a instead.
 */
package com.drabenex.gamescommon.notification.infrastructure;

import android.content.Context;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.notification.INotificationRegister;
import com.google.firebase.iid.FirebaseInstanceId;

import f.b.a0;

public class FcmNotificationRegister implements INotificationRegister {

    /**
     * Passed as the scope argument of getToken, alongside the sender ID as the authorized entity.
     */
    private static final String PROJECT_ID = "FCM";

    @Override
    public a0<String> register(final Context context) {
        return a0.a(() -> {
            try {
                String senderId = context.getResources().getString(R.string.fcm_sender_id);
                String token = FirebaseInstanceId.getInstance().getToken(senderId, PROJECT_ID);

                if (token != null && !token.isEmpty()) {
                    return a0.b(token);
                }

                return a0.a(new RuntimeException("No se pudo obtener el token de FCM"));
            } catch (Exception e) {
                return a0.a(e);
            }
        });
    }

}
