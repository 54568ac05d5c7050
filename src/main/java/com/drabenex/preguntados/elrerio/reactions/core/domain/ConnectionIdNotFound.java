/*
 * Empty final Throwable subclass; being neither Error nor RuntimeException, it is checked.
 */
package com.drabenex.preguntados.elrerio.reactions.core.domain;

public final class ConnectionIdNotFound extends Throwable {
}
