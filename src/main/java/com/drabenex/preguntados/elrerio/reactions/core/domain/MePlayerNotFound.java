/*
 * Another empty, final, checked Throwable type with no fields or message of its own.
 */
package com.drabenex.preguntados.elrerio.reactions.core.domain;

public final class MePlayerNotFound extends Throwable {
}
