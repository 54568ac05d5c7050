package com.drabenex.preguntados.ranking.v2.presentation.dialog.points;

import android.view.animation.Interpolator;

/**
 * When implementing interpolators, the main rule is that every input value will be from 0 to 1,
 * and the output from that function will also be from 0 to 1.
 * <p>
 * The function that we will use to interpolate the transitions its conformed by 3 segments.
 * So with that said, the interpolation function looks like:
 * <p>
 * Start Interval (0.0 to 0.6) | From 0 height to 1 height
 * First Interval (0.6 to 0.8) | From 1 height to 0.8 height
 * Second Interval (0.8 to 1.0) | From 0.8 height to 1 height
 */
@SuppressWarnings("MagicNumber")
public final class ReducedBounceInterpolator implements Interpolator {

  /**
   * Interval bounds must strictly increase, since a zero-width interval makes scaleRange divide by
   * zero.
   */
  public static final float START_INTERVAL = 0.0F;
  public static final float FIRST_INTERVAL = 0.6F;
  public static final float SECOND_INTERVAL = 0.8F;
  public static final float THIRD_INTERVAL = 1.0F;

  public static final float FIRST_HEIGHT = 0.0F;
  public static final float SECOND_HEIGHT = 0.8F;
  public static final float THIRD_HEIGHT = 1.0F;

  @Override
  public float getInterpolation(float input) {
    return computeBounce(input);
  }

  /**
   * Maps the input to a value between FIRST_HEIGHT and THIRD_HEIGHT
   *
   * @param input the input value, should be a value between 0 and 1
   */
  private float computeBounce(float input) {
    // Rises to 1.0 at 0.6, drops to 0.8 at 0.8, and returns to 1.0 at 1.0. Adjacent segments meet
    // at the same value, so the curve has no jumps. Inputs below 0 or above 1 extrapolate the
    // outer segments.
    if (input < FIRST_INTERVAL) {
      return firstSegment(input);
    } else if ((FIRST_INTERVAL <= input) && (input < SECOND_INTERVAL)) {
      return secondSegment(input);
    } else {
      return thirdSegment(input);
    }
  }

  /**
   * Maps a value between 0 and 0.6 to a value between 0 and 1
   */
  private float firstSegment(float input) {
    return scaleRange(input, START_INTERVAL, FIRST_INTERVAL, FIRST_HEIGHT, THIRD_HEIGHT);
  }

  /**
   * Maps a value between 0.6 and 0.8 to a value between 1.0 and 0.8
   */
  private float secondSegment(float input) {
    return scaleRange(input, FIRST_INTERVAL, SECOND_INTERVAL, THIRD_HEIGHT, SECOND_HEIGHT);
  }

  /**
   * Maps a value between 0.8 and 1.0 to a value between 0.8 and 1
   */
  private float thirdSegment(float input) {
    return scaleRange(input, SECOND_INTERVAL, THIRD_INTERVAL, SECOND_HEIGHT, THIRD_HEIGHT);
  }

  /**
   * Linearly maps the provided value from the input range to the output range.
   */
  private float scaleRange(float value, float inputStartRange, float inputEndRange,
      float outputStartRange, float outputEndRange) {
    float rangeOfInput = inputEndRange - inputStartRange;
    float rangeOfOutput = outputEndRange - outputStartRange;

    // For input 0.7 in the second segment: 1.0 + (-0.2 / 0.2) * (0.7 - 0.6) = 0.9.
    return outputStartRange + (rangeOfOutput / rangeOfInput) * (value - inputStartRange);
  }
}
