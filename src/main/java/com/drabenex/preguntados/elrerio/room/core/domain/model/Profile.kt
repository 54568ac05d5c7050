/*
 * Room-side profile: a user name and an optional Facebook id.
 */
package com.drabenex.preguntados.elrerio.room.core.domain.model

data class Profile(val userName: String, val facebookId: String?)
