/*
 * Declares tracking calls for a received link and for executing a deferred link, each paired with
 * an error variant; extra error parameters default to an empty map.
 */
package com.drabenex.preguntados.dynamiclinks.domain.service

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink

interface DynamicLinkTracker {
    fun trackLinkReceived(dynamicLink: DynamicLink, from: String)

    fun trackLinkReceivedError(link: String, action: String, extraParams: Map<String, String> = emptyMap())

    fun trackExecuteDeferredLink(type: String, dynamicLink: DynamicLink)

    fun trackExecuteDeferredLinkError(type: String, action: String)
}
