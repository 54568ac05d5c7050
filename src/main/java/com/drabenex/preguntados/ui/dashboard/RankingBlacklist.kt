/*
 * Returns a new list of Activity classes, here only SplashActivity, through a static method that
 * Java can call.
 */
package com.drabenex.preguntados.ui.dashboard

import android.app.Activity
import com.drabenex.preguntados.splash.presentation.SplashActivity
import kotlin.reflect.KClass

object RankingBlacklist {

    @JvmStatic
    fun activities(): List<KClass<out Activity>> {
        return listOf(SplashActivity::class)
    }
}
