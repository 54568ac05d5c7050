/*
 * Stores integer preferences in a private SharedPreferences file whose name is given at
 * construction, and reads them with a caller-supplied default.
 */
package com.drabenex.tools.social.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;

public class DefaultFacebookInterestsPreferences implements FacebookInterestsPreferences {

    private final SharedPreferences sharedPreferences;

    public DefaultFacebookInterestsPreferences(Context context, String name) {
        this.sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public int get(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    @Override
    public void put(String key, int value) {
        // apply updates the in-memory values at once and writes to disk asynchronously, so a later
        // get sees the value even before it is saved.
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
