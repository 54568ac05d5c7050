/*
 * Unchecked exception type with no message or fields of its own.
 */
package com.drabenex.preguntados.globalmission.v2.core.action;

public final class MissionNotReadyToCollectException extends RuntimeException { }
