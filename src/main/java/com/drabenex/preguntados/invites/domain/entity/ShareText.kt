/*
 * Pairs an integer key with string params, matching the (key, params) arguments of
 * TextProvider.inviteText.
 */
package com.drabenex.preguntados.invites.domain.entity

data class ShareText(val key: Int, val params: List<String>)
