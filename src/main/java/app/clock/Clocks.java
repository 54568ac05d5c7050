/*
 * Static factories for the two TimeSource implementations: wall clock and time since boot.
 */
package app.clock;

public abstract class Clocks {

    public static TimeSource createWallClock() {
        return new WallClock();
    }

    public static TimeSource createElapsedClock() {
        return new ElapsedRealtimeClock();
    }

}
