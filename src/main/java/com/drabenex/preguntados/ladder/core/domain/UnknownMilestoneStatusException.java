/*
 * Empty, final checked throwable; extending Throwable directly, callers must catch or declare it.
 */
package com.drabenex.preguntados.ladder.core.domain;

public final class UnknownMilestoneStatusException extends Throwable {
}
