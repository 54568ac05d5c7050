/*
 * Converts Android's display density factor into a Density bucket.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.service;

import com.drabenex.preguntados.minishop.v2.core.domain.Density;

public final class AndroidDeviceServiceKt {

   // Unknown density factors fall back to XHdpi.
   static final Density toDensity(float density) {
      Density result;
      // These are exact float comparisons, so only 0.75, 1, 1.5, 2, 3 and 4 get their own bucket;
      // for example, 3.5 goes to the default.
      if(density == 0.75F) {
         result = Density.Ldpi;
      } else if(density == 1.0F) {
         result = Density.Mdpi;
      } else if(density == 1.5F) {
         result = Density.Hdpi;
      } else if(density == 2.0F) {
         result = Density.XHdpi;
      } else if(density == 3.0F) {
         result = Density.XXHdpi;
      } else if(density == 4.0F) {
         result = Density.XXXHdpi;
      } else {
         result = Density.XHdpi;
      }

      return result;
   }
}
