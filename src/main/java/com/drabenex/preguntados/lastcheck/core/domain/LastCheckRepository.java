/*
 * Stores one timestamp per tag; the service reads a null result as never checked.
 */
package com.drabenex.preguntados.lastcheck.core.domain;

import org.joda.time.DateTime;

public interface LastCheckRepository {
    DateTime findBy(String tag);

    void putCheck(String tag, DateTime dateTime);
}
