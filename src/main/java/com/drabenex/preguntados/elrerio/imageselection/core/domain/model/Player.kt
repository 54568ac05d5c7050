/*
 * Holds a player's id together with its profile, for image selection.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.domain.model

data class Player(val id: String, val profile: Profile)
