/*
 * Builds invite messages from Android string resources, formatted with either the injected user
 * name or the caller's parameters, and can append the link.
 */
package com.drabenex.preguntados.invites.infrastructure.service

import android.content.Context
import com.drabenex.preguntados.invites.domain.service.TextProvider
import com.drabenex.preguntados.resources.R

class DefaultTextProvider(private val context: Context, private val userNameProvider: () -> String) : TextProvider {


    override fun inviteText(link: String): String = context.getString(R.string.scl_invite_message_title,
            userNameProvider()) + " " + context.getString(R.string.scl_invite_message_txt, link)

    override fun inviteText(stringId: Int, params: List<String>): String = context.getString(stringId, *params.toTypedArray())

    /**
     * Joins the link with two spaces, while the first overload joins its two strings with one.
     */
    override fun inviteText(stringId: Int, params: List<String>, link: String): String
            = context.getString(stringId, *params.toTypedArray()) + "  $link"


}
