/*
 * Dagger-style factory: one shared instance whose get() returns a new wall-clock TimeSource on
 * every call.
 */
package app.clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WallClockProvider implements Factory<TimeSource> {

  public static final class WallClockProviderHolder {
    public static final app.clock.WallClockProvider INSTANCE = new app.clock.WallClockProvider();

    public static app.clock.WallClockProvider getInstance() {
      return INSTANCE;
    }
  }

  @Override public TimeSource get() {
    return provideWallClock();
  }

  public static app.clock.WallClockProvider create() {
    return app.clock.WallClockProvider.WallClockProviderHolder.getInstance();
  }

  public static TimeSource provideWallClock() {
    // Wraps the result in checkNotNull, so a null clock fails here rather than at the injection
    // site.
    return Preconditions.checkNotNull(Clocks.createWallClock());
  }
}
