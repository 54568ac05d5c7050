/*
 * Helpers that pull Android contexts out of an ad target config. Each one handles the two known
 * subclasses and throws NoWhenBranchMatchedException for any other subclass of AdTargetConfig.
 */
package com.drabenex.ads.core.domain.space;

import android.app.Activity;
import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class AdTargetConfigKt {
   /**
    * A fullscreen config returns its activity as stored. An embedded config returns its context
    * only when that context is an Activity.
    */
   public static final Activity getActivity(AdTargetConfig config) {
      Intrinsics.checkParameterIsNotNull(config, "$this$getActivity");
      Activity activity;
      if(config instanceof FullscreenAdTargetConfig) {
         activity = ((FullscreenAdTargetConfig)config).getActivity();
      } else {
         if(!(config instanceof EmbeddedAdTargetConfig)) {
            throw new NoWhenBranchMatchedException();
         }

         Context context = ((EmbeddedAdTargetConfig)config).getContext();
         // Any non-Activity context, such as an application context, yields null here, so callers
         // must handle a null result for embedded configs.
         activity = (Activity)(context instanceof Activity?context:null);
      }

      return activity;
   }

   /**
    * The embedded branch returns the stored context as it is, not its application context.
    */
   public static final Context getApplicationContext(AdTargetConfig config) {
      Intrinsics.checkParameterIsNotNull(config, "$this$getApplicationContext");
      Context context;
      if(config instanceof EmbeddedAdTargetConfig) {
         context = ((EmbeddedAdTargetConfig)config).getContext();
      } else {
         if(!(config instanceof FullscreenAdTargetConfig)) {
            throw new NoWhenBranchMatchedException();
         }

         // A fullscreen config derives the context from its activity, and the result is checked
         // for null.
         context = ((FullscreenAdTargetConfig)config).getActivity().getApplicationContext();
         Intrinsics.checkExpressionValueIsNotNull(context, "activity.applicationContext");
      }

      return context;
   }
}
