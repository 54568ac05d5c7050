/*
 * Global holder for the user-data provider, which stays null until init runs.
 */
package com.drabenex.gamescommon.di

import com.drabenex.gamescommon.UserData

object GamesDI {
    @JvmStatic
    var userDataProvider: (() -> UserData)? = null

    fun init(userDataProvider: () -> UserData) {
        this.userDataProvider = userDataProvider
    }
}
