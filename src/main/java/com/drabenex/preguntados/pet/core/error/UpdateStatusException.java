/*
 * Unchecked exception with no message, cause or extra fields of its own.
 */
package com.drabenex.preguntados.pet.core.error;

public final class UpdateStatusException extends RuntimeException { }
