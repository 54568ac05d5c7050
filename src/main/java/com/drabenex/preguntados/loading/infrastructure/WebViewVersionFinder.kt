/*
 * Looks up the installed WebView package's version name, returning null when unavailable.
 */
package com.drabenex.preguntados.loading.infrastructure

import android.content.Context
import androidx.webkit.WebViewCompat

class WebViewVersionFinder(private val context: Context) {
    fun findVersionName(): String? = WebViewCompat.getCurrentWebViewPackage(context)?.versionName
}
