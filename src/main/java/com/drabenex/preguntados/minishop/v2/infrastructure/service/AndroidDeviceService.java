/*
 * Reports the device's density bucket by reading the raw density factor from the context's display
 * metrics and converting it with toDensity.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.service;

import android.content.Context;
import android.content.res.Resources;

import com.drabenex.preguntados.minishop.v2.core.domain.Density;
import com.drabenex.preguntados.minishop.v2.core.service.DeviceService;

public final class AndroidDeviceService implements DeviceService {

   private final Context context;

   public AndroidDeviceService(Context context) {
      this.context = context;
   }

   @Override
   public Density getDensity() {
      Resources resources = this.context.getResources();
      // The factor is not rounded before conversion, so an in-between value such as 2.625 ends up
      // as XHdpi.
      return AndroidDeviceServiceKt.toDensity(resources.getDisplayMetrics().density);
   }
}
