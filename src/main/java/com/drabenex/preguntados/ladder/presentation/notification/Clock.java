/*
 * Gives callers the current time through an injectable source.
 */
package com.drabenex.preguntados.ladder.presentation.notification;

import org.joda.time.DateTime;

public interface Clock {

    DateTime now();
}
