/*
 * Unchecked exception for an invalid mission. Its message must be non-null, which is checked after
 * the superclass constructor runs.
 */
package com.drabenex.preguntados.singlemode.missions.v2.core.domain.exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidMissionException extends RuntimeException {

    public InvalidMissionException(String message) {
        super(message);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }
}
