/*
 * Dagger-style factory: a single shared instance whose get() builds a new since-boot TimeSource on
 * every call through Clocks.
 */
package app.clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElapsedClockProvider implements Factory<TimeSource> {

  public static final class ElapsedClockProviderHolder {
    public static final app.clock.ElapsedClockProvider INSTANCE = new app.clock.ElapsedClockProvider();

    public static app.clock.ElapsedClockProvider getInstance() {
      return INSTANCE;
    }
  }

  @Override public TimeSource get() {
    return provideElapsedClock();
  }

  public static app.clock.ElapsedClockProvider create() {
    return app.clock.ElapsedClockProvider.ElapsedClockProviderHolder.getInstance();
  }

  public static TimeSource provideElapsedClock() {
    // checkNotNull throws a NullPointerException if Clocks ever returns null, so whatever is
    // injected is never null.
    return Preconditions.checkNotNull(Clocks.createElapsedClock());
  }
}
