/*
 * Resolves the design_text_default_shadow color resource to an int, wrapped as a Kotlin
 * no-argument function so a lazy value can run it once, on first use.
 */
package com.drabenex.preguntados.widgets.styleguide;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.widgets.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultShadowColorProvider
  extends Lambda
  implements Function0
{
  final Context context;
  
  DefaultShadowColorProvider(Context context)
  {
    super(0);
    this.context = context;
  }
  
  public final int getDefaultShadowColor()
  {
    return ContextCompat.getColor(context, R.color.design_text_default_shadow);
  }
  
  @Override
  public Object invoke()
  {
    return getDefaultShadowColor();
  }
}
