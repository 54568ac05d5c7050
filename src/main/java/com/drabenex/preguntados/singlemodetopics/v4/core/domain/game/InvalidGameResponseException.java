/*
 * Checked throwable that carries a message about an unusable game response.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.game;

public final class InvalidGameResponseException extends Throwable {
    public InvalidGameResponseException(String cause) {
        super(cause);
    }
}
