/*
 * Opens the app's own shop screen on its featured tab through a deep-link VIEW intent.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.drabenex.preguntados.minishop.v8.core.service.MoreDealsService

class MoreDeals(private val context: Context) : MoreDealsService {

    override fun show() {
        Intent(Intent.ACTION_VIEW, Uri.parse("preguntados://home/shop?tab=FEATURED_TAB")).apply {
            // Limits resolution to this app's package.
            setPackage(context.packageName)
            // Needed when the context is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.run { context.startActivity(this) }
    }
}
