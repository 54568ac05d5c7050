/*
 * Supplies the fixed log text announcing that user-agent retrieval has started.
 */
package com.drabenex.ads.core.device

internal object RetrievingMessage : () -> String {

    override fun invoke(): String {
        return "Retrieving User-Agent..."
    }
}
