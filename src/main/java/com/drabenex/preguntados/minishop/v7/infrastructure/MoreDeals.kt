/*
 * Answers a request for more deals by firing a view intent for the featured tab of the shop deep
 * link.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.drabenex.preguntados.minishop.v7.core.service.MoreDealsService

class MoreDeals(private val context: Context) :
    MoreDealsService {
    override fun show() {
        val link = "preguntados://home/shop?tab=FEATURED_TAB"
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Only this app's own activities can resolve the link.
        intent.setPackage(context.packageName)
        // Required because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
