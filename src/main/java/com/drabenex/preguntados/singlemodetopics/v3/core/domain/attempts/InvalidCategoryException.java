/*
 * Extends Throwable directly, so it is checked and carries no message.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts;

public final class InvalidCategoryException extends Throwable {
}
