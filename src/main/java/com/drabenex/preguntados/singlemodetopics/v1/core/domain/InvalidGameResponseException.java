/*
 * Checked Throwable, not an Exception subclass, carrying only its message.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain;

public final class InvalidGameResponseException extends Throwable {

    public InvalidGameResponseException(String message) {
        super(message);
    }
}
