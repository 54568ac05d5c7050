/*
 * Checked exception, since it extends Throwable directly, that carries a message about a game
 * response.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain;

public final class InvalidGameResponseException extends Throwable {

    public InvalidGameResponseException(String message) {
        super(message);
    }
}
