/*
 * Declares a single check of whether the app is the pro version.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.service

interface AppVersionService {

    fun isPro(): Boolean
}
