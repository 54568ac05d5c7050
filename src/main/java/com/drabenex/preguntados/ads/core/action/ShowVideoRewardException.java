/*
 * Unchecked exception carrying only a message, with no wrapped cause.
 */
package com.drabenex.preguntados.ads.core.action;

public class ShowVideoRewardException extends RuntimeException {

    public ShowVideoRewardException(String message) {
        super(message);
    }

}
