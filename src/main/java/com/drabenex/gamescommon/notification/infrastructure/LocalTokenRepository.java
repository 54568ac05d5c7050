/*
 * Stores one token in the app-private preferences file fcm_preferences under the key fcm_token.
 * getToken is empty until a non-empty token has been put, and again after removeToken; put ignores
 * empty strings and throws on null.
 */
package com.drabenex.gamescommon.notification.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;

import com.annimon.stream.Optional;

import com.drabenex.gamescommon.notification.core.TokenRepository;

public class LocalTokenRepository implements TokenRepository {

    private static final String FCM_PREFERENCES = "fcm_preferences";
    private static final String FCM_TOKEN = "fcm_token";

    /**
     * Used as the default for getString, so a missing key reads back as null and becomes an empty
     * Optional.
     */
    private static final String EMPTY_TOKEN = null;

    private final SharedPreferences preferences;

    public LocalTokenRepository(Context context) {
        preferences = context.getSharedPreferences(FCM_PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public Optional<String> getToken() {
        String token = preferences.getString(FCM_TOKEN, EMPTY_TOKEN);
        return Optional.ofNullable(token);
    }

    @Override
    public boolean isEmpty() {
        return getToken().isEmpty();
    }

    @Override
    public void put(String token) {
        // With this check, put("") followed by getToken still returns the earlier token, or empty
        // if there was none.
        if(!token.isEmpty()) {
            preferences.edit().putString(FCM_TOKEN, token).apply();
        }
    }

    @Override
    public void removeToken() {
        preferences.edit().remove(FCM_TOKEN).apply();
    }
}
