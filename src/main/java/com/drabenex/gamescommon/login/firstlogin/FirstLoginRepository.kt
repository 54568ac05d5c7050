/*
 * get reads a flag; set takes no value, so it can only mark it.
 */
package com.drabenex.gamescommon.login.firstlogin

interface FirstLoginRepository {
    fun get(): Boolean

    fun set()
}
