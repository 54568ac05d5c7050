/*
 * Builds invite links without any network call. generate returns a fixed accept-invite deeplink,
 * and createParams delegates to the static params helper, which is also callable from Java.
 */
package com.drabenex.dashboard.infrastructure.service

import com.drabenex.dashboard.domain.action.LinkGenerator

internal class FirebaseLinkGenerator : LinkGenerator {
    override fun generate(): String {
        return "preguntados://home/dashboard/accept_invite"
    }

    override fun createParams(inviterId: Long): Map<String, String> {
        return params(inviterId)
    }

    companion object {
        /**
         * generate returns its own copy of this literal rather than this constant, so changing one
         * does not change the other.
         */
        const val DEEPLINK = "preguntados://home/dashboard/accept_invite"
        const val PARAM_INVITER_ID = "inviterId"

        @JvmStatic
        fun params(inviterId: Long): Map<String, String> {
            // For example, inviterId 42 gives a map of "inviterId" to "42".
            return mapOf(PARAM_INVITER_ID to inviterId.toString())
        }
    }
}
