/*
 * Uses Android's Uri to give the deep link each parameter as an encoded query parameter. The
 * resulting URL is then added under "deeplink" to a fixed base URL through addParam.
 */
package com.drabenex.preguntados.invites.infrastructure.service

import android.net.Uri
import com.drabenex.preguntados.invites.addParam

private const val DEEP_LINK_BASE_URL = "https://www.quizapp.example"

fun buildDynamicLinkUrl(deepLink: String, parameters: Map<String, String>): String {
    val deepLinkBaseUrl: Uri = Uri.parse(DEEP_LINK_BASE_URL)
    val buildUri: Uri = buildUri(deepLink, parameters)
    return deepLinkBaseUrl.addParam("deeplink", buildUri.toString()).toString()
}

fun buildUri(url: String, parameters: Map<String, String>): Uri {
    val builder: Uri.Builder = Uri.parse(url).buildUpon()
    parameters.forEach { builder.appendQueryParameter(it.key, it.value) }
    return builder.build()
}
