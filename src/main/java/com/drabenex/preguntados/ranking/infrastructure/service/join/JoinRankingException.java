/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.drabenex.preguntados.ranking.infrastructure.service.join;

public final class JoinRankingException extends RuntimeException {

    public JoinRankingException(String message) {
        super(message);
    }

}
