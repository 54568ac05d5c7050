/*
 * Exposes a Long user id, and is Serializable so that ExtraChancePlacement can serialize it as a
 * field.
 */
package com.drabenex.extrachance.core.domain.user

import java.io.Serializable

interface ExtraChanceUserIdProvider : Serializable {

    val userId: Long

    companion object {
        fun empty(): ExtraChanceUserIdProvider = EmptyExtraChanceUserIdProvider()
    }
}
