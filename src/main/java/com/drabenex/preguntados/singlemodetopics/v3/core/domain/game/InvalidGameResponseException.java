/*
 * Extends Throwable directly, so it is checked and keeps only the given message.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.game;

public final class InvalidGameResponseException extends Throwable {
    public InvalidGameResponseException(String message) {
        super(message);
    }

}
