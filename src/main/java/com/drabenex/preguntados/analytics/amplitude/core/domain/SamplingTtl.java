/*
 * A positive duration with its TimeUnit, checked on every set, which SamplingStatus converts to
 * milliseconds for its expiry checks.
 */
package com.drabenex.preguntados.analytics.amplitude.core.domain;

import java.util.concurrent.TimeUnit;

public class SamplingTtl{

    private TimeUnit timeUnit;
    private long value;

    public SamplingTtl(long value, String timeUnit) {
        setValue(value);
        setTimeUnit(timeUnit);
    }

    public final void setTimeUnit(String timeUnit) {
        // valueOf needs the exact enum name, such as HOURS, so "hours" or null also ends in
        // IllegalArgumentException.
        try {
            this.timeUnit = TimeUnit.valueOf(timeUnit);
        } catch (Exception e){
            throw new IllegalArgumentException(timeUnit + " is not a valid time unit");
        }
    }

    public final void setValue(long value) {
        if ( value <= 0 ) throw new IllegalArgumentException("value must be greater than zero");
        this.value = value;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public long getValue() {
        return value;
    }

    /**
     * 24 HOURS gives 86_400_000, and TimeUnit saturates at Long.MAX_VALUE instead of overflowing.
     */
    public long toMilliseconds(){
        return TimeUnit.MILLISECONDS.convert(value, timeUnit);
    }

    public static SamplingTtl createDefault() {
        return new SamplingTtl(24,"HOURS");
    }
}
