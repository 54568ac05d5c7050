package com.drabenex.preguntados.cmp.infrastructure

import android.app.Activity

import dj.f_2

/**
 * Offers a hook taking an activity and an f_2.a_2 builder; its body does nothing.
 */
class DebugSettingInjector {

    @Suppress("UnusedPrivateMember")
    fun forceDebugSettings(activity: Activity, builder: f_2.a_2) {
    }
}
