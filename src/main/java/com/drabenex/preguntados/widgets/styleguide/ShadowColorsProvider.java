/*
 * Builds the default shadow color list from the selector_design_button_text_shadow resource, as a
 * Kotlin no-argument function that the text view's lazy value evaluates once, on first request.
 */
package com.drabenex.preguntados.widgets.styleguide;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.widgets.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShadowColorsProvider
  extends Lambda<ColorStateList>
  implements Function0<ColorStateList>
{
  final Context context;
  
  ShadowColorsProvider(Context context)
  {
    super(0);
    this.context = context;
  }
  
  @Override
  public final ColorStateList invoke()
  {
    ColorStateList colorStateList = ContextCompat.getColorStateList(context, R.color.selector_design_button_text_shadow);
    if (colorStateList == null)
    {
      // An empty list matches no state, so getColorForState returns the default the caller passes,
      // which in the text view is the default shadow color.
      colorStateList = new ColorStateList(new int[0][], new int[0]);
    }
    return colorStateList;
  }
}
