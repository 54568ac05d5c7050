package com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts;

/**
 * A category of the attempts response that names no Category constant.
 */
public final class InvalidCategoryException extends Throwable {
}
