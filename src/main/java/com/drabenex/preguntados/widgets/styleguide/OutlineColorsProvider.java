/*
 * Builds the default outline color list from the selector_design_button_text_shadow resource, as a
 * Kotlin no-argument function that the text view's lazy value runs once, on first request.
 */
package com.drabenex.preguntados.widgets.styleguide;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.widgets.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OutlineColorsProvider
  extends Lambda<ColorStateList>
  implements Function0<ColorStateList>
{
  final Context context;
  
  OutlineColorsProvider(Context context)
  {
    super(0);
    this.context = context;
  }
  
  @Override
  public final ColorStateList invoke()
  {
    ColorStateList colorStateList = ContextCompat.getColorStateList(context, R.color.selector_design_button_text_shadow);
    // A null lookup falls back to a single-color list, which gives the same color for every state.
    if (colorStateList == null)
    {
      // Opaque black
      return ColorStateList.valueOf(-16777216);
    }
    return colorStateList;
  }
}
