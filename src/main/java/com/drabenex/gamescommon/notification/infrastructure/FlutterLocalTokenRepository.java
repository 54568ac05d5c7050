/*
 * Keeps one push token in the app-private preferences file FlutterSharedPreferences under the key
 * flutter.push_notification_token. Reads wrap the stored string in an Optional, and writes and
 * removals go through an editor with apply, so a getToken right after put or removeToken already
 * sees the change in memory.
 */
package com.drabenex.gamescommon.notification.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;

import com.annimon.stream.Optional;

import com.drabenex.gamescommon.notification.core.TokenRepository;

public class FlutterLocalTokenRepository implements TokenRepository {

    private static final String FLUTTER_PREFERENCES = "FlutterSharedPreferences";
    private static final String PUSH_NOTIFICATION_TOKEN_KEY = "flutter.push_notification_token";
    /**
     * A missing key reads back as null, which is passed to Optional.ofNullable.
     */
    private static final String EMPTY_TOKEN = null;

    private final SharedPreferences flutterPreferences;

    public FlutterLocalTokenRepository(Context context) {
        // MODE_PRIVATE restricts the file to this app, and the same name always opens the same
        // file.
        flutterPreferences = context.getSharedPreferences(FLUTTER_PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public Optional<String> getToken() {
        String token = flutterPreferences.getString(PUSH_NOTIFICATION_TOKEN_KEY, EMPTY_TOKEN);
        return Optional.ofNullable(token);
    }

    @Override
    public boolean isEmpty() {
        return getToken().isEmpty();
    }

    @Override
    public void put(String token) {
        // Empty strings are skipped, so an empty value never overwrites a stored token; a null
        // token throws NullPointerException at isEmpty.
        if(!token.isEmpty()) {
            flutterPreferences.edit().putString(PUSH_NOTIFICATION_TOKEN_KEY, token).apply();
        }
    }

    @Override
    public void removeToken() {
        // Removing a key that is absent leaves the file unchanged, so calling this twice is
        // harmless.
        flutterPreferences.edit().remove(PUSH_NOTIFICATION_TOKEN_KEY).apply();
    }
}
