/*
 * Answers synchronously whether a given string key is enabled.
 */
package com.drabenex.extrachance.core.service

interface ToggleService {

    fun isEnabled(key: String): Boolean

}
