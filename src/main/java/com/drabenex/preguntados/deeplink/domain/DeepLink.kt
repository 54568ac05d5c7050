/*
 * Wraps a Uri that must use the preguntados scheme and exposes its path, query parameters and full
 * string, plus case-insensitive matching by link name.
 */
package com.drabenex.preguntados.deeplink.domain

import android.net.Uri

class DeepLink(val uri: Uri) {

    init {
        if (uri.scheme != "preguntados") throw IllegalArgumentException("invalid scheme")
    }

    fun belongsTo(linkName: String): Boolean {
        // Prefix test, so "invite" also matches "//InviteFriends".
        return uri.schemeSpecificPart.startsWith("//$linkName", true)
    }

    val parameters : Map<String,String> get() {
        return uri.queryParameterNames.associateWith {
            uri.getQueryParameter(it)!!
        }
    }

    val path: String get() = uri.path ?: ""

    val value: String get() = uri.toString()

}
