/*
 * Message-only Throwable; it extends Throwable directly, so catch (Exception) misses it.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain;

public final class InvalidGameResponseException extends Throwable {
    public InvalidGameResponseException(String message) {
        super(message);
    }
}
