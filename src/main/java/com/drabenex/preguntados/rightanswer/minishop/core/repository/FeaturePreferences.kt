/*
 * Declares key-based storage of Boolean and Long values, on which the mini-shop show-flag actions
 * are built.
 */
package com.drabenex.preguntados.rightanswer.minishop.core.repository

interface FeaturePreferences {
    fun put(key: String, value: Boolean)
    fun put(key: String, value: Long)
    fun getBoolean(key: String): Boolean
    fun getLong(key: String): Long
}
