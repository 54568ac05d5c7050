/*
 * Exposes read-only user identity, tag and restriction values for implementers to supply.
 */
package com.drabenex.ads

interface UserDetails {

    val userId: Long
    val eterAgent: String
    val ABTag: String?
    val daysSinceJoin: Int?
    fun getIsRestricted(): Boolean
    val BITags: Set<String>
}
