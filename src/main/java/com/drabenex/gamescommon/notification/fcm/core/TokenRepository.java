package com.drabenex.gamescommon.notification.fcm.core;

/**
 * Keeps the FCM token that this device registered with; an empty repository holds no token yet.
 */
public interface TokenRepository {

    String getToken();

    boolean isEmpty();

    void put(String token);

    void removeToken();
}
