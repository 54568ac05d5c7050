/*
 * Opens deep links only inside this app: each link becomes an ACTION_VIEW intent pinned to the
 * app's own package. navigate checks that some activity resolves the intent before starting it.
 */
package com.drabenex.flashmatch.presentation.client

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.drabenex.flashmatch.domain.presentation.NavigationClient

internal class DeepLinkNavigationClient(private val context: Context) : NavigationClient {

    fun canOpenDeepLink(deepLink: String): Boolean {
        val packageManager = context.packageManager
        val pushIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        pushIntent.setPackage(context.packageName)

        return pushIntent.resolveActivity(packageManager) != null
    }

    fun openDeepLink(deepLink: String) {
        val uri = Uri.parse(deepLink)
        val pushIntent = Intent(Intent.ACTION_VIEW, uri)
        pushIntent.setPackage(context.packageName)
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on a plain Context,
        // which may not be an Activity.
        pushIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        context.startActivity(pushIntent)
    }

    override suspend fun navigate(deepLink: String) {
        if (canOpenDeepLink(deepLink)) {
            openDeepLink(deepLink)
        } else {
            Throwable()
        }
    }
}
