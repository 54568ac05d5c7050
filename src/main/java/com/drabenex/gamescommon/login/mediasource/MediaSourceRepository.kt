/*
 * Contract for holding one media source string, which find may report as null.
 */
package com.drabenex.gamescommon.login.mediasource

interface MediaSourceRepository {

    fun find(): String?

    fun put(mediaSource: String)
}
