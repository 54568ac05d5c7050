/*
 * Opens a friend's profile by appending the numeric id to a deep link and starting a view intent.
 */
package com.drabenex.preguntados.ranking

import android.content.Context
import android.content.Intent
import android.net.Uri

class ExternalLinks(private val context: Context) {

    fun goToProfile(id: Long) {
        val intent = Intent(Intent.ACTION_VIEW)
        // For example, id 42 ends the link with id=42.
        intent.data = Uri.parse(PROFILE_DEEPLINK + id)
        context.startActivity(intent)
    }

    companion object {
        private const val PROFILE_DEEPLINK = "preguntados://friendprofile?id="
    }
}
