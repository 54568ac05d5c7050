/*
 * Serializable per-opponent data for the popup: the user id that games and analytics use, plus
 * nullable Facebook display fields and seconds of inactivity.
 */
package com.drabenex.preguntados.suggestmatches.v2.presentation.model

import java.io.Serializable

data class SuggestedOpponentViewModel(val userId: Long, val username: String, val facebookId: String?,
                                      val facebookName: String?, val facebookShowName: Boolean,
                                      val facebookShowPicture: Boolean,
                                      val secondsSinceLastActivity: Long) : Serializable
