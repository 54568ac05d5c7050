package com.drabenex.ads.core.repository

/**
 * Gives the user properties that the ads module sends with its requests, by group and name.
 */
interface UserPropertiesProvider {
    val userProperties: Map<String, Map<String, String>>
}
