/*
 * Builds log text naming a user-agent value only when invoked.
 */
package com.drabenex.ads.core.device

internal class UserAgentMessage(
    private val value: String
) : () -> String {

    override fun invoke(): String {
        return "User-Agent is [$value]"
    }
}
