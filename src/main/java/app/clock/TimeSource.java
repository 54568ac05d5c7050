/*
 * Abstracts reading the current time as a long, so clocks can be swapped.
 */
package app.clock;

public interface TimeSource {
  long getTime();
}
