/*
 * Checked throwable raised when a response names no known Category.
 */
package com.drabenex.preguntados.singlemodetopics.v2.core.domain;

public final class InvalidCategoryException extends Throwable {}
