/*
 * Writes a token to the Flutter local token repository when the instance is called like a
 * function.
 */
package com.drabenex.gamescommon.notification.core

import com.drabenex.gamescommon.notification.infrastructure.FlutterLocalTokenRepository

class StoreFlutterNotificationToken(private var flutterLocalTokenRepository: FlutterLocalTokenRepository) {

    operator fun invoke(token: String) = flutterLocalTokenRepository.put(token)

}
