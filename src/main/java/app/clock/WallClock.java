/*
 * Reads epoch milliseconds from the system clock, which jumps if the user changes it.
 */
package app.clock;

public class WallClock implements TimeSource {

  @Override public long getTime() {
    return System.currentTimeMillis();
  }
}
