/*
 * Unchecked exception with no message or fields, identified only by its type.
 */
package com.drabenex.preguntados.survival.v2.core.domain;

public final class ConnectionIdNotFoundException extends RuntimeException {
}
