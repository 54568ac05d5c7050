/*
 * Error that carries an already stored token in its message.
 */
package com.drabenex.gamescommon.notification.core.action

class AlreadyRegisteredToken(token: String) : Throwable("Already registered token: $token")
