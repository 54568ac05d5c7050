/*
 * Loads the ranking player divider drawable from a context only when invoked, packaged as a
 * zero-argument Kotlin function so a lazy holder can defer and cache the lookup.
 */
package com.drabenex.preguntados.ranking.v2.presentation.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.ranking.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DividerDrawableLoader extends Lambda<Drawable> implements Function0<Drawable> {
   final Context context;

   @Override
   public final Drawable invoke() {
      Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.new_ranking_player_divider);
      // A missing resource raises a NullPointerException here rather than handing null to the
      // drawing code.
      if (drawable == null) {
         Intrinsics.throwNpe();
      }

      return drawable;
   }

   DividerDrawableLoader(Context context) {
      super(0);
      this.context = context;
   }
}
