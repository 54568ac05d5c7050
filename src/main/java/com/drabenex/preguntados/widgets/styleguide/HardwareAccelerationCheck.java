/*
 * Reports whether the device runs API 23 (M) or older, as one shared no-argument Kotlin function
 * that a lazy value evaluates once; the text view uses the answer to switch to software drawing.
 */
package com.drabenex.preguntados.widgets.styleguide;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HardwareAccelerationCheck
  extends Lambda
  implements Function0
{
  public static final HardwareAccelerationCheck INSTANCE = new HardwareAccelerationCheck();
  
  HardwareAccelerationCheck()
  {
    super(0);
  }
  
  @Override
  public Object invoke()
  {
    return isDisabled();
  }
  
  public final boolean isDisabled()
  {
    return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
  }
}
