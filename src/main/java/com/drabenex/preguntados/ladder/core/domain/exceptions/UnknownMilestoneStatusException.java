package com.drabenex.preguntados.ladder.core.domain.exceptions;

/***
 * This exception indicates that the milestone status does not match any known status.
 */
public final class UnknownMilestoneStatusException extends Throwable {
}
