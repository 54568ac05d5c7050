/*
 * Holds client settings, which consist only of a user id.
 */
package com.drabenex.ads.core.space.domain

data class ClientConfig(
    val userId: Long
)
