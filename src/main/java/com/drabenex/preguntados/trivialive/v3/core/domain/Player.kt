/*
 * Serializable player identity with a numeric id, a name and a Facebook id.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain

import java.io.Serializable

data class Player(val id: Long, val name: String, val facebookId: String) : Serializable
