/*
 * Carries a user's username and name, plus facebookId and bragId, either of which may be null.
 */
package com.drabenex.preguntados.menu.infrastructure

data class ProfileData(val username: String, val name: String, val facebookId: String?, val bragId: String?)
