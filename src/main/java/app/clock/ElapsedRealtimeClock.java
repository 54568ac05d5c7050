/*
 * Reads milliseconds since device boot, including deep sleep, unaffected by wall-clock changes.
 */
package app.clock;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements TimeSource {
  @Override public long getTime() {
    return SystemClock.elapsedRealtime();
  }
}
