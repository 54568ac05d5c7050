/*
 * Stores the first-login flag in private shared preferences. The flag reads true until set()
 * writes false.
 */
package com.drabenex.gamescommon.login.firstlogin

import android.content.Context

class PreferencesFirstLoginRepository(context: Context) : FirstLoginRepository {

    /**
     * Keeps the application context, so holding this repository does not retain an activity.
     */
    private val context: Context = context.applicationContext

    override fun get(): Boolean {
        return context.getSharedPreferences(FIRST_LOGIN_PREFERENCES, Context.MODE_PRIVATE)
            .getBoolean(FIRST_LOGIN_KEY, true)
    }

    override fun set() {
        context
            .getSharedPreferences(FIRST_LOGIN_PREFERENCES, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(FIRST_LOGIN_KEY, false)
            .apply()
    }

    companion object {
        const val FIRST_LOGIN_KEY = "first_login"
        const val FIRST_LOGIN_PREFERENCES = "first_login_preferences"
    }
}
