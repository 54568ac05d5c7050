/*
 * Holds a player's user name and an optional Facebook id.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.domain.model

data class Profile(val userName: String, val facebookId: String?)
