/*
 * Converts an epoch timestamp in seconds to a DateTime; for example, 1,500 seconds becomes
 * 1,500,000 milliseconds.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule;

import org.joda.time.DateTime;

public final class ApiCountrySegmentationGameScheduleRepositoryKt {
    static final DateTime dateTimeFromEpochSeconds(long epochSeconds) {
        return new DateTime(epochSeconds * 1000);
    }
}
