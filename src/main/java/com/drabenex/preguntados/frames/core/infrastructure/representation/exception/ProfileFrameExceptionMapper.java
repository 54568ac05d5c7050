/*
 * Turns a server error response into a runtime exception. Two frame-specific codes get their own
 * exception types, and every other code goes to the common mapper.
 */
package com.drabenex.preguntados.frames.core.infrastructure.representation.exception;

import com.drabenex.preguntados.data.model.exception.CommonServerExceptionMapper;
import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;
import com.drabenex.preguntados.data.model.exception.ServerExceptionResponse;

public class ProfileFrameExceptionMapper implements ServerExceptionMapper {
    @Override
    public RuntimeException from(ServerExceptionResponse serverExceptionResponse) {
        switch (serverExceptionResponse.getCode()) {
            case 9048:
                return new ProfileFrameNotPurchasedException();
            case 9049:
                return new ProfileFrameAlreadyPurchasedException();
            default:
                // A new common mapper is built on each call, and its result covers every code not
                // matched above.
                return new CommonServerExceptionMapper().from(serverExceptionResponse);
        }
    }
}
