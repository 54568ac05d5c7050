package com.drabenex.preguntados.minishop.v2.core.domain.exceptions;

import f.e0.d.m;

public final class InvalidProductPriceException extends Exception {
    /**
     * The message is required. Java makes the super call run before any other statement.
     */
    public InvalidProductPriceException(String message) {
        super(message);
        m.b(message, "message");
    }
}
