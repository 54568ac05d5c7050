package com.drabenex.preguntados.invites

import android.net.Uri

/**
 * The invite link's parts (written from FirebaseLinkGenerator's calls): the same URI with one more path segment, and with
 * the inviter's id as a query parameter.
 */
fun Uri.addPath(path: String): Uri = buildUpon().appendPath(path).build()

fun Uri.addInviterId(inviterId: Long): Uri = addParam(Invites.Params.INVITER_ID, inviterId.toString())
