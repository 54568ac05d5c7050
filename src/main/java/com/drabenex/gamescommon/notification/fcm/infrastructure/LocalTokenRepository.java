package com.drabenex.gamescommon.notification.fcm.infrastructure;

import android.content.SharedPreferences;

import com.drabenex.gamescommon.notification.fcm.core.TokenRepository;

/**
 * Keeps the FCM token in SharedPreferences under one key, with an empty string standing for no
 * token.
 */
public class LocalTokenRepository implements TokenRepository {

    private static final String FCM_TOKEN = "fcm_token";
    private static final String EMPTY_TOKEN = "";
    private SharedPreferences sharedPreferences;

    public LocalTokenRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public String getToken() {
        return sharedPreferences.getString(FCM_TOKEN, EMPTY_TOKEN);
    }

    @Override
    public boolean isEmpty() {
        // A missing key reads as the empty default, so both a token never stored and a removed
        // token count as empty.
        return getToken().isEmpty();
    }

    @Override
    public void put(String token) {
        // apply makes the change visible in memory at once and writes it to disk in the
        // background.
        sharedPreferences.edit().putString(FCM_TOKEN, token).apply();
    }

    @Override
    public void removeToken() {
        sharedPreferences.edit().remove(FCM_TOKEN).apply();
    }
}
