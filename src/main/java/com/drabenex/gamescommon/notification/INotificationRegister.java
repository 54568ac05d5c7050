package com.drabenex.gamescommon.notification;

import android.content.Context;

import f.b.a0;

public interface INotificationRegister {
    /**
     * Implementations obtain a push token string, using the context for app resources.
     */
    a0<String> register(Context context);
}
