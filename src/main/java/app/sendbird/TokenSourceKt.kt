/*
 * Picks a non-empty token as Left, otherwise expiresAt as Right, otherwise null.
 */
package app.sendbird

import app.util.Either

internal fun TokenSource.toTokenOrExpiry(): Either<String, Long>? =
    (token.takeIf { !it.isNullOrEmpty() })?.let { Either.Left(it) }
        ?: expiresAt?.let { Either.Right(it) }
