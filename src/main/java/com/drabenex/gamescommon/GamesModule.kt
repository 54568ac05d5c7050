/*
 * Public entry point that hands the user-data provider to GamesDI.
 */
package com.drabenex.gamescommon

import com.drabenex.gamescommon.di.GamesDI

object GamesModule {
    @JvmStatic
    fun init(userDataProvider: (() -> UserData)) {
        GamesDI.init(userDataProvider)
    }
}
