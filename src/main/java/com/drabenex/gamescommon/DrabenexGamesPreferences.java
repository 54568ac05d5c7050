/*
 * Wraps one SharedPreferences file for shared game settings, reached through a lazily created
 * process-wide instance. getInstance asks DrabenexGamesPreferences_ for the object using the
 * context stored by CommonModule, and init opens the file named by that context's
 * IApplicationSettings. Each enum-based getter and setter resolves the Preference to its key
 * string and calls the string-keyed overload, which reads or edits the file.
 */
package com.drabenex.gamescommon;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Manages user's preferences stored in a SharedPreferences instance.
 */
public class DrabenexGamesPreferences {

    /**
     * Each constant's string is the key stored in the file, so changing a string leaves values
     * saved under the old key unread; the keys mix lower and upper case and must be kept as
     * written.
     */
    public enum Preference {

        MUSIC("music"),
        EFFECTS("effects"),
        VOICE("voice"),
        SOUND("sound"),
        NOTIFICATIONS("notifications"),
        NOTIFICATIONS_SOUND("notifications_sound"),
        NOTIFICATIONS_VIBRATE("notifications_vibrate"),
        ASK_CONFIRMATION("ask_confirmation"),
        ANDROID_ID("android_id"),
        FB_SHARE("fb_share"),
        GAME_LOCALE("locale"),
        FAVORITES_ONLY("FAVORITES_ONLY"),
        DISPLAY_FACEBOOK_NAME("FB_SHOW_NAME"),
        DISPLAY_FACEBOOK_PICTURE("FB_SHOW_PICTURE"),
        MAIL_NEWS("MAIL_NEWS"),
        MAIL_GAME("MAIL_GAME"),
        MAIL_RESET_PASSWORD("MAIL_RESET_PASSWORD"),
        TOURNAMENTS("tournaments"),
        LAST_ASKED_OG_PERMISSION("last_asked_og_permission"),
        LAST_ASKED_DECLINED_PERMISSIONS("last_asked_declined_permissions"),
        REPORTED_USERS("reported_users"),
        FRIEND_GRID_MODE("friend_grid_mode"),
        VIBRATION("vibration"),
        CHAT_ENABLE("chat_enabled");

        private String preferenceName;

        Preference(String preferenceName) {
            this.preferenceName = preferenceName;
        }

        public String getName() {
            return preferenceName;
        }

    }

    /**
     * Must be implemented by the context given to init, which supplies the preferences file name.
     */
    public interface IApplicationSettings {
        /**
         * Should return the name of the xml used for app settings.
         *
         * @return name of the xml file for settings.
         */
        String getSettingsPreferenceFile();
    }

    /**
     * volatile makes the instance written inside the lock visible to threads that pass the
     * unsynchronized first null check.
     */
    private static volatile DrabenexGamesPreferences instance;
    /**
     * Null until init runs; every read and write below dereferences it.
     */
    private SharedPreferences mSharedPreferences;
    Context appContext;

    DrabenexGamesPreferences() {
    }

    /**
     * Called by DrabenexGamesPreferences_ once appContext is set. CommonModule.init must run
     * first. Otherwise context is null and getInstance throws NullPointerException.
     */
    void init() {
        Context context = appContext;
        if (context instanceof IApplicationSettings) {
            // MODE_PRIVATE keeps the file readable only by this app.
            mSharedPreferences = context.getSharedPreferences(((IApplicationSettings) context).getSettingsPreferenceFile(), Context.MODE_PRIVATE);
        } else {
            throw new RuntimeException(context.getClass().getName() + " must implement IAppSettings");
        }
    }

    public static DrabenexGamesPreferences getInstance() {
        // Double-checked locking: the first check skips the lock once the instance exists, and the
        // second stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (DrabenexGamesPreferences.class) {
                if (instance == null) {
                    instance = DrabenexGamesPreferences_.getInstance_(CommonModule.provideApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(Preference preference, boolean defValue) {
        return getBoolean(preference.getName(), defValue);
    }

    public long getLong(Preference preference, long defaultValue) {
        return getLong(preference.getName(), defaultValue);
    }

    public String getString(Preference preference, String defaultValue) {
        return getString(preference.getName(), defaultValue);
    }

    public void putBoolean(Preference preference, boolean value) {
        putBoolean(preference.getName(), value);
    }

    public void putLong(Preference preference, long value) {
        putLong(preference.getName(), value);
    }

    public void putString(Preference preference, String value) {
        putString(preference.getName(), value);
    }

    public void remove(String key) {
        // apply updates the in-memory values at once and writes to disk in the background, so no
        // write result is reported.
        mSharedPreferences.edit().remove(key).apply();
    }

    public void removeAll() {
        // Clears every key in this file, including ones not listed in Preference.
        mSharedPreferences.edit().clear().apply();
    }


    public boolean getBoolean(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }

    public long getLong(String key, long defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type,
        // for example a string stored under a key read here as a long.
        return mSharedPreferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

}
